package com.brarivel.oglmapper.content;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.brarivel.oglmapper.medias.MediaLoader;
import com.ekito.simpleKML.model.Kml;

import org.simpleframework.xml.core.Persister;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a KML file and reads it into a simpleKML Kml. Delivers null when the download or the
 * parsing fails.
 */
public class KMLLoader extends AsyncTaskLoader<Object> {

    private final String mKmlUrl;

    public KMLLoader(Context context, String kmlUrl) {
        super(context);
        // Media URLs are relative to the Orchard site.
        mKmlUrl = MediaLoader.absoluteUrl(context, kmlUrl);
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public Object loadInBackground() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(mKmlUrl).openConnection();
            InputStream stream = connection.getInputStream();
            try {
                // Not strict: elements the model doesn't know are skipped.
                return new Persister().read(Kml.class, stream, false);
            } finally {
                stream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
