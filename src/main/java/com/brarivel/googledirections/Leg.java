/*
 * Holds one leg of a route in mutable fields that are filled through setters. The steps list is
 * created empty and final, and callers fill it through getSteps.
 */
package com.brarivel.googledirections;

import java.util.ArrayList;
import java.util.List;

/**
 * One leg of a route. Distance is in metres and duration in seconds.
 */
public class Leg {

    private double distance;
    private double duration;
    private Location startLocation;
    private Location endLocation;
    /**
     * getSteps returns this list itself, so any step a caller adds becomes part of the leg.
     */
    private final List<Step> steps = new ArrayList<Step>();

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setStartLocation(Location startLocation) {
        this.startLocation = startLocation;
    }

    public void setEndLocation(Location endLocation) {
        this.endLocation = endLocation;
    }

    public List<Step> getSteps() {
        return steps;
    }
}
