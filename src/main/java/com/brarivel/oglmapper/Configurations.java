package com.brarivel.oglmapper;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Settings of the Mapper: the content endpoints below the base service URL, the language sent with
 * each request and the format of the dates in the answers.
 */
public class Configurations {

    private String mDisplayAliasPath = "WebServices/Alias";
    private String mContentIdentifierPath = "WebServices/Id";
    private String mDateFormat = "yyyy-MM-dd'T'HH:mm:ss";
    private String mLanguage;

    public Configurations(Context context) {
        mLanguage = context.getString(R.string.orchard_language);
    }

    String getDisplayAliasPath() {
        return mDisplayAliasPath;
    }

    String getContentIdentifierPath() {
        return mContentIdentifierPath;
    }

    String getLanguage() {
        return mLanguage;
    }

    /**
     * A new instance on each call: SimpleDateFormat is not thread safe.
     */
    SimpleDateFormat getDateFormat() {
        return new SimpleDateFormat(mDateFormat, Locale.US);
    }
}
