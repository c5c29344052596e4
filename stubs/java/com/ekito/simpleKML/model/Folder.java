/*
 * Stand-in for the simpleKML model (com.ekito.simpleKML), which no registry serves: simple-xml
 * annotated classes, read with new Persister().read(Kml.class, input, false).
 */
package com.ekito.simpleKML.model;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;
import org.simpleframework.xml.Root;

import java.util.List;

@Root(strict = false)
public class Folder extends Feature {

    @ElementListUnion({
            @ElementList(entry = "Folder", inline = true, type = Folder.class, required = false),
            @ElementList(entry = "Placemark", inline = true, type = Placemark.class, required = false)
    })
    private List<Feature> featureList;

    public List<Feature> getFeatureList() {
        return featureList;
    }
}
