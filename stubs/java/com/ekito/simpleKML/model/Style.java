/*
 * Stand-in for the simpleKML model (com.ekito.simpleKML), which no registry serves: simple-xml
 * annotated classes, read with new Persister().read(Kml.class, input, false).
 */
package com.ekito.simpleKML.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Style extends StyleSelector {

    @Element(name = "IconStyle", required = false)
    private IconStyle iconStyle;

    @Element(name = "LineStyle", required = false)
    private LineStyle lineStyle;

    @Element(name = "PolyStyle", required = false)
    private PolyStyle polyStyle;

    public IconStyle getIconStyle() {
        return iconStyle;
    }

    public LineStyle getLineStyle() {
        return lineStyle;
    }

    public PolyStyle getPolyStyle() {
        return polyStyle;
    }
}
