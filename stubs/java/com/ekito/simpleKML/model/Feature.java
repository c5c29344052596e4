/*
 * Stand-in for the simpleKML model (com.ekito.simpleKML), which no registry serves: simple-xml
 * annotated classes, read with new Persister().read(Kml.class, input, false).
 */
package com.ekito.simpleKML.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

import java.util.List;

public abstract class Feature {

    @Element(name = "name", required = false)
    private String name;

    @ElementList(entry = "Style", inline = true, type = Style.class, required = false)
    private List<StyleSelector> styleSelector;

    public String getName() {
        return name;
    }

    public List<StyleSelector> getStyleSelector() {
        return styleSelector;
    }
}
