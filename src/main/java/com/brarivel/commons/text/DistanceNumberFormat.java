/*
 * Formats a distance in meters as display text: below 1000 as whole meters, otherwise as
 * kilometers with one decimal. DEFAULT mode appends a localized air-distance label and SHORT
 * leaves it off. getInstance shares one DEFAULT-mode instance.
 */
package com.brarivel.commons.text;

import android.content.Context;

import com.brarivel.commons.R;

public class DistanceNumberFormat {


    public enum Mode {
        DEFAULT,
        SHORT
    }

    private static DistanceNumberFormat mInstance;
    private Context mContext;
    private Mode mode;

    public DistanceNumberFormat(Context context) {
        this(context, Mode.DEFAULT);
    }

    public DistanceNumberFormat(Context context, Mode m) {
        mContext = context;
        mode = m;
    }

    public static DistanceNumberFormat getInstance(Context context) {
        // Once created, the shared instance keeps its first context and ignores any context passed
        // later.
        if (mInstance != null) return mInstance;
        DistanceNumberFormat.mInstance = new DistanceNumberFormat(context);
        return DistanceNumberFormat.mInstance;
    }

    /**
     * Example: 850.4 gives "850 m" and 1234 gives "1.2 Km", plus the label in DEFAULT mode.
     * String.format uses the default locale, so the decimal separator may be a comma.
     */
    public String formatDistance(float distanceMeters) {
        if (mode == Mode.DEFAULT)
            return distanceMeters < 1000 ?
                    String.format("%.0f m %s", distanceMeters, mContext.getString(R.string.air_distance)) :
                    String.format("%.1f Km %s", distanceMeters / 1000, mContext.getString(R.string.air_distance));
        else
            return distanceMeters < 1000 ?
                    String.format("%.0f m", distanceMeters) :
                    String.format("%.1f Km", distanceMeters / 1000);
    }

}
