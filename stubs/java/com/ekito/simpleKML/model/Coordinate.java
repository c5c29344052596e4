/*
 * Stand-in for the simpleKML model (com.ekito.simpleKML), which no registry serves: simple-xml
 * annotated classes, read with new Persister().read(Kml.class, input, false).
 */
package com.ekito.simpleKML.model;

import org.simpleframework.xml.core.Commit;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/** One KML tuple "lon,lat[,alt]". */
@Root(strict = false)
public class Coordinate {

    @Text(required = false)
    private String text;

    private Double longitude;
    private Double latitude;

    Coordinate() {
    }

    Coordinate(String tuple) {
        text = tuple;
        parse();
    }

    @Commit
    private void parse() {
        if (text == null)
            return;
        String[] parts = text.trim().split("\\s*,\\s*");
        if (parts.length >= 2) {
            longitude = Double.valueOf(parts[0]);
            latitude = Double.valueOf(parts[1]);
        }
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getLatitude() {
        return latitude;
    }
}
