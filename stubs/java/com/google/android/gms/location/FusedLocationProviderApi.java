/*
 * Stand-in for Google Play services (com.google.android.gms.location.FusedLocationProviderApi):
 * the fused location client is not served here and needs the Play services app. It hands on the
 * device's own locations: those android.location.LocationManager (of the context the client was
 * built with) reports through its passive provider, which sees the fixes of every provider. The
 * newest location already known is handed on first, on the main thread. Updates stop at
 * removeLocationUpdates or when the client disconnects.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

public class FusedLocationProviderApi {

    private final List<Registration> mRegistrations = new ArrayList<Registration>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    FusedLocationProviderApi() {
    }

    /**
     * @return the last location the passive provider saw; failing that, the newest one any other
     * provider knows; or null
     */
    public Location getLastLocation(GoogleApiClient client) {
        checkConnected(client);
        LocationManager locationManager = getLocationManager(client);
        Location newest = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        if (newest != null) {
            return newest;
        }
        for (String provider : locationManager.getAllProviders()) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        checkConnected(client);
        removeLocationUpdates(client, listener);
        final Registration registration = new Registration(client, listener, getLocationManager(client));
        mRegistrations.add(registration);
        registration.mLocationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0, 0f,
                registration, Looper.getMainLooper());
        client.runOnDisconnect(new Runnable() {
            @Override
            public void run() {
                remove(registration);
            }
        });

        final Location last = getLastLocation(client);
        if (last != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mRegistrations.contains(registration)) {
                        registration.mListener.onLocationChanged(last);
                    }
                }
            });
        }
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        for (Registration registration : new ArrayList<Registration>(mRegistrations)) {
            if (registration.mClient == client && registration.mListener == listener) {
                remove(registration);
            }
        }
    }

    private void remove(Registration registration) {
        if (mRegistrations.remove(registration)) {
            registration.mLocationManager.removeUpdates(registration);
        }
    }

    private static void checkConnected(GoogleApiClient client) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
    }

    private static LocationManager getLocationManager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    private static final class Registration implements android.location.LocationListener {

        private final GoogleApiClient mClient;
        private final LocationListener mListener;
        private final LocationManager mLocationManager;

        Registration(GoogleApiClient client, LocationListener listener, LocationManager locationManager) {
            mClient = client;
            mListener = listener;
            mLocationManager = locationManager;
        }

        @Override
        public void onLocationChanged(Location location) {
            mListener.onLocationChanged(location);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
