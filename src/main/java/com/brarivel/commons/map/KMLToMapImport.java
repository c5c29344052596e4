package com.brarivel.commons.map;

import android.content.Context;
import android.graphics.Color;

import com.ekito.simpleKML.model.Boundary;
import com.ekito.simpleKML.model.Coordinate;
import com.ekito.simpleKML.model.Document;
import com.ekito.simpleKML.model.Feature;
import com.ekito.simpleKML.model.Folder;
import com.ekito.simpleKML.model.Geometry;
import com.ekito.simpleKML.model.Kml;
import com.ekito.simpleKML.model.LineString;
import com.ekito.simpleKML.model.LineStyle;
import com.ekito.simpleKML.model.LinearRing;
import com.ekito.simpleKML.model.MultiGeometry;
import com.ekito.simpleKML.model.Placemark;
import com.ekito.simpleKML.model.Point;
import com.ekito.simpleKML.model.PolyStyle;
import com.ekito.simpleKML.model.Style;
import com.ekito.simpleKML.model.StyleSelector;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.brarivel.commons.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * This Class supports import of Placemarks to the Mapview. It has different Methods, to fill up the map.
 */
public class KMLToMapImport {

	private Context mContext;
	/**
	 * Holds every Marker, Polyline and Polygon this instance put on a map, so the next import can
	 * remove them.
	 */
	private List<Object> mAddedElements = new LinkedList<Object>();
	private boolean mShowMarkers;

	public KMLToMapImport(Context context) {
		this(context, false);
	}

	/**
	 * Constructor
	 *
	 * @param context
	 *            The basic Context of the application actual situation.
	 * @param showMarkers
	 *            This value indicates whether the Points in the Placemark
	 *            should be processed or not.
	 */
	public KMLToMapImport(Context context, boolean showMarkers) {
		mContext = context;
		this.mShowMarkers = showMarkers;
	}

	/**
	 * Shows a File in the map. First it clears all elements added previously.
	 * 
	 * @param kml
	 *            The KML element (which contains the geometry and style of the
	 *            elements) to be shown
	 * @param mGoogleMap
	 *            The map to add the geometry into.
	 */
	public void showKMLInMap(Kml kml, GoogleMap mGoogleMap) {

		// With a null map nothing happens, and the previously added elements stay on their map.
		if (mGoogleMap != null) {
			clearElementsFromMap();

			Feature feature = kml.getFeature();

			addMapElementFromFeature(feature, mGoogleMap);
		}
	}

	/**
	 * Cleans all the elements previously added to the map. This is used when
	 * importing a new KML file, in order to avoid adding to many elements to
	 * the map. This methods call is thus transparent. It runs internally every
	 * time a new KML is to be added.
	 */
	private void clearElementsFromMap() {

		// Only the three map types added by addGeometry are stored, so no other type needs
		// removing.
		for (Object object : mAddedElements) {

			if (object instanceof Marker) {
				((Marker) object).remove();
			} else if (object instanceof Polygon) {
				((Polygon) object).remove();
			} else if (object instanceof Polyline) {
				((Polyline) object).remove();
			}

		}
		mAddedElements.clear();
	}

	/**
	 * From a Feature element, adds the Children into the Google Map element.
	 * This is done recursively, using the {@link #addGeometry} method to draw
	 * all the elements in the feature.
	 * 
	 * @param feature
	 *            The feature to be described
	 * @param map
	 *            The map to be drawn upon
	 */

	private void addMapElementFromFeature(Feature feature, GoogleMap map) {

		// Documents and Folders are walked recursively. Other feature types are ignored, as are
		// features with null child lists.
		if (feature instanceof Document) {

			Document document = ((Document) feature);
			if (document.getFeatureList() != null) {

				for (Feature f : document.getFeatureList()) {
					addMapElementFromFeature(f, map);
				}
			}

		} else if (feature instanceof Folder) {

			if (((Folder) feature).getFeatureList() != null) {
				for (Feature f : ((Folder) feature).getFeatureList()) {
					addMapElementFromFeature(f, map);
				}
			}
		} else if (feature instanceof Placemark) {

			if (((Placemark) feature).getGeometryList() != null) {

				for (Geometry geometry : ((Placemark) feature).getGeometryList()) {

					addGeometry(geometry, (Placemark) feature, map);
				}
			}
		}
	}

	private void addGeometry(Geometry geometry, Placemark placemark, GoogleMap map) {

		// MultiGeometry children share the parent Placemark, so they get its name and styles.
		if (geometry instanceof MultiGeometry) {

			for (Geometry g : ((MultiGeometry) geometry).getGeometryList()) {
				addGeometry(g, placemark, map);
			}

		} else if (geometry instanceof Point) {

			// When markers are off, Points are skipped entirely and never tracked.
			if (mShowMarkers) {

				Point kmlPoint = (Point) geometry;
				MarkerOptions markerOptions = new MarkerOptions().title(placemark
						.getName());
				markerOptions.position(new LatLng(kmlPoint.getCoordinates()
						.getLatitude(), kmlPoint.getCoordinates().getLongitude()));

				if (placemark.getStyleSelector() != null) {

					for (StyleSelector styleSel : placemark.getStyleSelector()) {

						if (styleSel instanceof Style) {

							if (((Style) styleSel).getIconStyle() != null) {
								break;
							}

						}
					}

				}

				mAddedElements.add(map.addMarker(markerOptions));
			}

		} else if (geometry instanceof LineString) {

			LineString kmlLine = (LineString) geometry;

			PolylineOptions mPolyOptions = new PolylineOptions();

			LineStyle linestyle = null;
			// The first Style with a LineStyle wins. If that LineStyle lacks width or color, the
			// map's default is kept for that attribute. Only the total absence of a LineStyle
			// selects the resource colour.
			for (Coordinate c : kmlLine.getCoordinates().getList()) {

				mPolyOptions.add(new LatLng(c.getLatitude(), c.getLongitude()));
			}

			if (placemark.getStyleSelector() != null) {
				for (StyleSelector styleSel : placemark.getStyleSelector()) {

					if (styleSel instanceof Style) {

						if ((linestyle = ((Style) styleSel).getLineStyle()) != null) {
							break;
						}

					}
				}

			}
			// Build the line graph
			if (linestyle != null) {

				if (linestyle.getWidth() != null) {
					mPolyOptions.width(linestyle.getWidth());
				}
				if (linestyle.getColor() != null) {
					mPolyOptions.color(parseKMLColor(linestyle.getColor()));
				}
			}
			// Fall back to the default colour
			else {
				mPolyOptions.color(mContext.getResources()
						.getColor(R.color.overlway_map_color));
			}

			mAddedElements.add(map.addPolyline(mPolyOptions));
		} else if (geometry instanceof LinearRing) {

			// A ring is drawn as an unfilled polyline through its listed coordinates, styled like
			// a LineString.
			LinearRing kmlRing = (LinearRing) geometry;
			PolylineOptions mPolyOptions = new PolylineOptions();

			LineStyle linestyle = null;
			for (Coordinate c : kmlRing.getCoordinates().getList()) {
				mPolyOptions.add(new LatLng(c.getLatitude(), c.getLongitude()));
			}

			// Add geometry colour
			if (placemark.getStyleSelector() != null) {
				for (StyleSelector styleSel : placemark.getStyleSelector()) {

					if (styleSel instanceof Style) {

						if ((linestyle = ((Style) styleSel).getLineStyle()) != null) {
							break;
						}
					}
				}
			}

			if (linestyle != null) {

				if (linestyle.getWidth() != null) {
					mPolyOptions.width(linestyle.getWidth());
				}
				if (linestyle.getColor() != null) {
					mPolyOptions.color(parseKMLColor(linestyle.getColor()));
				}
			}

			// Fall back to the default colour
			else {
				mPolyOptions.color(mContext.getResources().getColor(R.color.overlway_map_color));
			}

			mAddedElements.add(map.addPolyline(mPolyOptions));

		} else if (geometry instanceof com.ekito.simpleKML.model.Polygon) {

			com.ekito.simpleKML.model.Polygon kmlPolygon = (com.ekito.simpleKML.model.Polygon) geometry;
			PolygonOptions mPolyOptions = new PolygonOptions();

			PolyStyle polyStyle = null;
			LineStyle lineStyle = null;

			// Add geometry colour
			if (placemark.getStyleSelector() != null) {
				for (StyleSelector styleSel : placemark.getStyleSelector()) {

					if (styleSel instanceof Style) {

						// The line style comes from the last Style examined, which may differ from
						// the one supplying the PolyStyle.
						lineStyle = ((Style) styleSel).getLineStyle();

						if ((polyStyle = ((Style) styleSel).getPolyStyle()) != null) {
							break;
						}
					}
				}
			}

			Boundary outerB = kmlPolygon.getOuterBoundaryIs();
			// Only one inner boundary is read, so at most one hole is cut.
			Boundary innerB = kmlPolygon.getInnerBoundaryIs();

			// Outer boundary
			for (Coordinate c : outerB.getLinearRing().getCoordinates().getList()) {
				mPolyOptions.add(new LatLng(c.getLatitude(), c.getLongitude()));
			}
			if (innerB != null) {
				List<LatLng> mHollowPoints = new ArrayList<LatLng>();
				for (Coordinate c : innerB.getLinearRing().getCoordinates()
						.getList()) {
					mHollowPoints.add(new LatLng(c.getLatitude(), c.getLongitude()));
				}
				mPolyOptions.addHole(mHollowPoints);
			}

			if(polyStyle != null) {
				// Fill is applied only when the PolyStyle enables it, and stroke only when outline
				// is enabled and a LineStyle was found. Otherwise, as for a missing value, the map
				// defaults remain.
				if (polyStyle.getFill() != 0 && polyStyle.getColor() != null) {
					mPolyOptions.fillColor(parseKMLColor(polyStyle.getColor()));
				}

				if (polyStyle.getOutline() != 0 && lineStyle != null) {
					if (lineStyle.getWidth() != null) {
						mPolyOptions.strokeWidth(lineStyle.getWidth());
					}
					if (lineStyle.getColor() != null) {
						mPolyOptions.strokeColor(parseKMLColor(lineStyle.getColor()));
					}
				}
			}

			mAddedElements.add(map.addPolygon(mPolyOptions));
		}

	}

	/**
	 * KML Colour as hexadecimal value in the format aabbggrr KML is aabbggrr,
	 * whereas Android is aarrggbb. This inverts blue and red in order to be
	 * displayed correctly.
	 *
	 * @param kmlColorString
	 *            String containing the color in KML format.
	 * @return RGB Color which can be used in Android.
	 */
	private int parseKMLColor(String kmlColorString) {

		// Swaps red and blue from KML's aabbggrr order. For example, "ff0000ff" gives a=255, b=0,
		// g=0, r=255, so Color.argb returns opaque red. The input must be valid hex, otherwise
		// decode throws NumberFormatException.
		Long l = Long.decode("0x" + kmlColorString);

		int a = (int) (l >> 24 & 0xFF);
		int b = (int) (l >> 16 & 0xFF);
		int g = (int) (l >> 8 & 0xFF);
		int r = (int) (l & 0xFF);

		return Color.argb(a, r, g, b);
	}


}
