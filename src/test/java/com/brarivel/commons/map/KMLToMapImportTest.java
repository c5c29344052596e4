/*
 * Tests that KML parsed with the Simple XML Persister is drawn on a map as a marker, a polyline
 * and a polygon with their styled colours and widths. KML writes colours as alpha, blue, green,
 * red, so the asserts expect them swapped into Android's alpha, red, green, blue order. Importing
 * the same document twice must leave one set of shapes, showing that each import replaces what the
 * previous one added.
 */
package com.brarivel.commons.map;

import android.content.Context;

import com.ekito.simpleKML.model.Kml;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simpleframework.xml.core.Persister;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class KMLToMapImportTest {
    private static final String KML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<kml xmlns=\"http://www.opengis.net/kml/2.2\" xmlns:gx=\"http://www.google.com/kml/ext/2.2\"><Document><name>Track</name>"
            + "<Placemark><name>Start</name><Point><coordinates>7.68,45.07,0</coordinates></Point></Placemark>"
            + "<Placemark><name>Path</name><Style><LineStyle><color>ff0000ff</color><width>4</width></LineStyle></Style>"
            + "<LineString><coordinates>7.68,45.07,0 7.69,45.08,0 7.70,45.09,0</coordinates></LineString></Placemark>"
            + "<Placemark><name>Area</name><Style><LineStyle><color>ffff0000</color><gx:outerColor>ffff0000</gx:outerColor><width>2</width></LineStyle>"
            + "<PolyStyle><color>7f00ff00</color><fill>1</fill><outline>1</outline></PolyStyle></Style>"
            + "<Polygon><outerBoundaryIs><LinearRing><coordinates>7.6,45.0,0 7.7,45.0,0 7.7,45.1,0 7.6,45.0,0</coordinates></LinearRing></outerBoundaryIs></Polygon>"
            + "</Placemark></Document></kml>";

    @Test
    public void showsPointLineAndPolygonWithTheirColoursAndReplacesThemOnTheNextImport() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Read in non-strict mode, so elements the Kml model does not map are skipped instead of
        // failing the parse.
        Kml kml = new Persister().read(Kml.class, KML, false);
        GoogleMap map = new MapView(context).getMap();
        KMLToMapImport importer = new KMLToMapImport(context, true);

        importer.showKMLInMap(kml, map);
        // The second import must clear the first import's shapes; otherwise each count below would
        // be two.
        importer.showKMLInMap(kml, map);

        assertEquals(1, map.getMarkers().size());
        assertEquals("Start", map.getMarkers().get(0).getOptions().getTitle());
        assertEquals(45.07, map.getMarkers().get(0).getOptions().getPosition().latitude, 1e-9);
        assertEquals(1, map.getPolylines().size());
        assertEquals(3, map.getPolylines().get(0).getOptions().getPoints().size());
        // The line's KML colour ff0000ff is alpha ff, blue 00, green 00, red ff, which is
        // 0xFFFF0000 as ARGB.
        assertEquals(0xFFFF0000, map.getPolylines().get(0).getOptions().getColor());
        assertEquals(4f, map.getPolylines().get(0).getOptions().getWidth(), 0f);
        assertEquals(1, map.getPolygons().size());
        assertEquals(0x7F00FF00, map.getPolygons().get(0).getOptions().getFillColor());
        // The outline colour ffff0000 reads as alpha ff, blue ff, green 00, red 00, so the stroke
        // is 0xFF0000FF.
        assertEquals(0xFF0000FF, map.getPolygons().get(0).getOptions().getStrokeColor());
    }

    @Test
    public void polygonOutlineTakesTheLineStyleColourWhenItHasNoOuterColour() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Kml kml = new Persister().read(Kml.class, "<kml xmlns=\"http://www.opengis.net/kml/2.2\"><Placemark><name>Park</name>"
                + "<Style><LineStyle><color>ff0000ff</color><width>3</width></LineStyle><PolyStyle><color>7f00ff00</color></PolyStyle></Style>"
                + "<Polygon><outerBoundaryIs><LinearRing><coordinates>7.6,45.0,0 7.7,45.0,0 7.7,45.1,0 7.6,45.0,0</coordinates></LinearRing></outerBoundaryIs></Polygon>"
                + "</Placemark></kml>", false);
        GoogleMap map = new MapView(context).getMap();

        // With no outer colour in the style, the stroke is expected to come from the LineStyle
        // colour ff0000ff, which is 0xFFFF0000 as ARGB.
        new KMLToMapImport(context).showKMLInMap(kml, map);

        assertEquals(0xFFFF0000, map.getPolygons().get(0).getOptions().getStrokeColor());
        assertEquals(0x7F00FF00, map.getPolygons().get(0).getOptions().getFillColor());
    }
}
