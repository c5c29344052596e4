/*
 * Stand-in for the simpleKML model (com.ekito.simpleKML), which no registry serves: simple-xml
 * annotated classes, read with new Persister().read(Kml.class, input, false).
 */
package com.ekito.simpleKML.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class LineString extends Geometry {

    @Element(name = "coordinates", required = false)
    private Coordinates coordinates;

    public Coordinates getCoordinates() {
        return coordinates;
    }
}
