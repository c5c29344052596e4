/*
 * Holds one step of a leg in plain fields with setters. Start, end and instructions also have
 * getters, and every field stays null or zero until it is set.
 */
package com.brarivel.googledirections;

/**
 * One step of a leg. Distance is in metres, duration in seconds, instructions are HTML.
 */
public class Step {

    private double distance;
    private double duration;
    private Location start;
    private Location end;
    private String instructions;

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public Location getStart() {
        return start;
    }

    public void setStart(Location start) {
        this.start = start;
    }

    public Location getEnd() {
        return end;
    }

    public void setEnd(Location end) {
        this.end = end;
    }

    public String getInstructions() {
        return instructions;
    }

    /**
     * The HTML is stored exactly as given. No stripping or escaping happens here.
     */
    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }
}
