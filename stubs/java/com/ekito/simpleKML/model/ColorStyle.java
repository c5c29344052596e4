/*
 * Stand-in for the simpleKML model (com.ekito.simpleKML), which no registry serves: simple-xml
 * annotated classes, read with new Persister().read(Kml.class, input, false).
 */
package com.ekito.simpleKML.model;

import org.simpleframework.xml.Element;

/** Absent values keep the KML defaults. */
public abstract class ColorStyle {

    @Element(name = "color", required = false)
    private String color = "ffffffff";

    public String getColor() {
        return color;
    }
}
