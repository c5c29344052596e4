/*
 * Stand-in for Google Play services (com.google.android.gms.maps.model.Polygon): the Maps client
 * is not served here and needs the Play services app. A polygon keeps the options it was added
 * with; remove() takes it off the map that made it.
 */
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Polygon {

    private final PolygonOptions mOptions;
    private final Collection<Polygon> mOwner;

    /**
     * @param owner the map's polygon list, which remove() takes this polygon out of
     */
    public Polygon(PolygonOptions options, Collection<Polygon> owner) {
        mOptions = options;
        mOwner = owner;
    }

    public PolygonOptions getOptions() {
        return mOptions;
    }

    public void remove() {
        mOwner.remove(this);
    }
}
