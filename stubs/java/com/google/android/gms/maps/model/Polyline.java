/*
 * Stand-in for Google Play services (com.google.android.gms.maps.model.Polyline): the Maps client
 * is not served here and needs the Play services app. A polyline keeps the options it was added
 * with; remove() takes it off the map that made it.
 */
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Polyline {

    private final PolylineOptions mOptions;
    private final Collection<Polyline> mOwner;

    /**
     * @param owner the map's polyline list, which remove() takes this polyline out of
     */
    public Polyline(PolylineOptions options, Collection<Polyline> owner) {
        mOptions = options;
        mOwner = owner;
    }

    public PolylineOptions getOptions() {
        return mOptions;
    }

    public void remove() {
        mOwner.remove(this);
    }
}
