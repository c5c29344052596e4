/*
 * Geocodes a free-text search on a background thread and returns up to five matches from the
 * device Geocoder, each wrapped in a FormattedAddress. When the SearchingBoxSource gives a
 * bounding box, the query is limited to that region. If the Geocoder throws, a web geocoding
 * request through Ion builds Address objects from each JSON result's formatted address and
 * coordinates.
 */
package com.brarivel.commons.location;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class AddressSearchLoader extends AsyncTaskLoader<List<FormattedAddress>> {

	/**
	 * Returning null from getSearchBoundingBox makes the search unbounded.
	 */
	public interface SearchingBoxSource {
		LatLngBounds getSearchBoundingBox();
	}

	private SearchingBoxSource mBoxSource;
	private String addressName = "";

	public AddressSearchLoader(Context context, String search,
							   SearchingBoxSource boxSource) {
		super(context);

		mBoxSource = boxSource;
		this.addressName = search;
	}

	@Override
	protected void onStartLoading() {
		// Every start forces a fresh background load, so no earlier result is reused.
		forceLoad();
	}

	@Override
	public List<FormattedAddress> loadInBackground() {

		List<Address> addresses = null;
		try {
			if (mBoxSource != null && mBoxSource.getSearchBoundingBox() != null) {
				LatLngBounds mBoundingBox = mBoxSource.getSearchBoundingBox();
				// The bounded overload takes the lower-left corner and then the upper-right one,
				// so southwest comes before northeast.
				addresses = new Geocoder(getContext()).getFromLocationName(
						addressName, 5, mBoundingBox.southwest.latitude,
						mBoundingBox.southwest.longitude,
						mBoundingBox.northeast.latitude,
						mBoundingBox.northeast.longitude);
			} else {
				addresses = new Geocoder(getContext()).getFromLocationName(
						addressName, 5);
			}
		} catch (Exception e) {

			// Fall back to the web geocoding service if the Geocoder fails
			try {
				String encodedUrlAddress = Uri.encode(addressName);

				//Encode and retrieve the address information from google
				String request = String.format("https://maps.google.com/maps/api/geocode/json?address=%s&sensor=true", encodedUrlAddress);
				JsonObject result = Ion.with(getContext()).load(request).asJsonObject().get();

				JsonArray addressArray = result.getAsJsonArray("results");
				Address address;
				JsonObject adressResult;

				// The list exists before parsing starts, so a failure partway through keeps the
				// entries already parsed.
				addresses = new LinkedList<>();

				// Put addresses in list
				for (int i = 0; i < addressArray.size(); i++) {
					adressResult = addressArray.get(i).getAsJsonObject();
					address = new Address(Locale.getDefault());
					// format address and latitude, longitude
					address.setFeatureName(adressResult.get(
							"formatted_address").getAsString());

					adressResult = adressResult.getAsJsonObject("geometry")
											   .getAsJsonObject("location");

					address.setLatitude(adressResult.get("lat")
													.getAsDouble());
					address.setLongitude(adressResult.get("lng")
													 .getAsDouble());
					addresses.add(address);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		// This stays null when neither lookup produced a list, so callers can tell failure apart
		// from an empty list of matches.
		List<FormattedAddress> formattedAddresList = null;
		// Takes addresses and puts them in a BETTER format-able object, with
		// neatly formatted address string
		if (addresses != null) {

			formattedAddresList = new LinkedList<>();
			for (Address address : addresses) {

				formattedAddresList.add(new FormattedAddress(address));
			}
		}

		return formattedAddresList;
	}
}
