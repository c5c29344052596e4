/*
 * Stand-in for the simpleKML model (com.ekito.simpleKML), which no registry serves: simple-xml
 * annotated classes, read with new Persister().read(Kml.class, input, false).
 */
package com.ekito.simpleKML.model;

import org.simpleframework.xml.core.Commit;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

import java.util.ArrayList;

/** Whitespace-separated KML tuples "lon,lat[,alt]". */
@Root(strict = false)
public class Coordinates {

    @Text(required = false)
    private String text;

    private ArrayList<Coordinate> list = new ArrayList<Coordinate>();

    @Commit
    private void parse() {
        list.clear();
        if (text == null)
            return;
        for (String tuple : text.trim().split("\\s+")) {
            if (tuple.length() > 0)
                list.add(new Coordinate(tuple));
        }
    }

    public ArrayList<Coordinate> getList() {
        return list;
    }
}
