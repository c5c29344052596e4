/*
 * Stand-in for the simpleKML model (com.ekito.simpleKML), which no registry serves: simple-xml
 * annotated classes, read with new Persister().read(Kml.class, input, false).
 */
package com.ekito.simpleKML.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** Absent values keep the KML defaults. */
@Root(strict = false)
public class LineStyle extends ColorStyle {

    @Element(name = "width", required = false)
    private Float width = 1f;

    public Float getWidth() {
        return width;
    }
}
