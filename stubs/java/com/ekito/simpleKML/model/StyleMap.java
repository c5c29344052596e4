/*
 * Stand-in for the simpleKML model (com.ekito.simpleKML), which no registry serves: simple-xml
 * annotated classes, read with new Persister().read(Kml.class, input, false).
 */
package com.ekito.simpleKML.model;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.List;

/** Read so that shared style maps parse; the app does not resolve them. */
@Root(strict = false)
public class StyleMap extends StyleSelector {

    @ElementList(entry = "Pair", inline = true, required = false)
    private List<Pair> pairList;
}
