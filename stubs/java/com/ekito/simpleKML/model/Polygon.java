/*
 * Stand-in for the simpleKML model (com.ekito.simpleKML), which no registry serves: simple-xml
 * annotated classes, read with new Persister().read(Kml.class, input, false).
 */
package com.ekito.simpleKML.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.List;

@Root(strict = false)
public class Polygon extends Geometry {

    @Element(name = "outerBoundaryIs", required = false)
    private Boundary outerBoundaryIs;

    // KML allows several holes; only the first is handed out.
    @ElementList(entry = "innerBoundaryIs", inline = true, required = false)
    private List<Boundary> innerBoundaryIs;

    public Boundary getOuterBoundaryIs() {
        return outerBoundaryIs;
    }

    public Boundary getInnerBoundaryIs() {
        return innerBoundaryIs == null || innerBoundaryIs.isEmpty() ? null : innerBoundaryIs.get(0);
    }
}
