/*
 * Stand-in for Google Play services (com.google.android.gms.maps.model.Marker): the Maps client is
 * not served here and needs the Play services app. A marker keeps the options it was added with;
 * remove() takes it off the map that made it.
 */
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Marker {

    private final MarkerOptions mOptions;
    private final Collection<Marker> mOwner;

    /**
     * @param owner the map's marker list, which remove() takes this marker out of
     */
    public Marker(MarkerOptions options, Collection<Marker> owner) {
        mOptions = options;
        mOwner = owner;
    }

    public MarkerOptions getOptions() {
        return mOptions;
    }

    public void remove() {
        mOwner.remove(this);
    }
}
