package com.brarivel.googledirections;

import java.util.ArrayList;
import java.util.List;

/**
 * The first route of a directions answer: its encoded overview polyline, copyright, summary and
 * legs.
 */
public class Route {

    private String polyline;
    private String copyright;
    private String summary;
    private final List<Leg> legs = new ArrayList<Leg>();

    public void setPolyline(String polyline) {
        this.polyline = polyline;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public List<Leg> getLegs() {
        return legs;
    }
}
