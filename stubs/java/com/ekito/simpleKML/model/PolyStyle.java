/*
 * Stand-in for the simpleKML model (com.ekito.simpleKML), which no registry serves: simple-xml
 * annotated classes, read with new Persister().read(Kml.class, input, false).
 */
package com.ekito.simpleKML.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** Absent values keep the KML defaults. */
@Root(strict = false)
public class PolyStyle extends ColorStyle {

    @Element(name = "fill", required = false)
    private Integer fill = 1;

    @Element(name = "outline", required = false)
    private Integer outline = 1;

    public Integer getFill() {
        return fill;
    }

    public Integer getOutline() {
        return outline;
    }
}
