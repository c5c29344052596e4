/*
 * Fetches a route between two device locations from a directions web service and passes the parsed
 * result to a Listener. load builds the query URL, starts an asynchronous Ion request and
 * registers this object as its callback. onCompleted parses the JSON into a Route of Legs and
 * Steps, turning a non-OK status into the exception it passes on. cancel stops a request still
 * pending.
 */
package com.brarivel.googledirections;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.util.Locale;

public class Request implements FutureCallback<JsonObject> {

    private Listener listener;
    private android.location.Location origin;
    private android.location.Location destination;
    private Future mRequest;
    private Context mContext;

    public Request(Context ctx, android.location.Location ori, android.location.Location dest) {
        mContext = ctx;
        // Both endpoints are required, so a null fails here rather than later in generateURL.
        if (ori == null || dest == null) throw new NullPointerException();
        origin = ori;
        destination = dest;
    }

    protected String generateURL() {
        // Locale.ENGLISH keeps "." as the decimal point, and %f writes six decimals. Parameters
        // are appended directly to the resource string, so it must end with "?" or "&". Region is
        // the device's country code.
        return String.format(Locale.ENGLISH, "%ssensor=true&origin=%f,%f&destination=%f,%f&region=%s",
                mContext.getString(com.brarivel.commons.R.string.google_directions_url),
                origin.getLatitude(),
                origin.getLongitude(),
                destination.getLatitude(),
                destination.getLongitude(),
                Locale.getDefault().getCountry());
    }

    public Request load(Listener listener_) {
        // Stored before the request starts because onCompleted calls it with no null check.
        listener = listener_;
        String url_ = generateURL();
        mRequest = Ion.with(mContext).load(url_).asJsonObject()
                .setCallback(this);
        return this;
    }

    @Override
    public void onCompleted(Exception e, JsonObject jsonObject) {
        // Cleared first so that a later cancel() does nothing.
        mRequest = null;
        Route route = null;
        // On a network failure jsonObject is null, so Ion's exception is passed on with a null
        // route. A parse failure replaces e with the DirectionException.
        if (jsonObject != null) {
            try {
                route = parse(jsonObject);
            } catch (DirectionException e1) {
                e = e1;
            }
        }
        listener.onCompleted(e, route);
    }

    public void cancel() {
        if (mRequest != null) mRequest.cancel();
    }

    // region PARSER
    private Route parse(JsonObject response) throws DirectionException {
        String status = response.get("status").getAsString();
        if (!status.equals("OK")) throw new DirectionException(status);
        // Only the first route in the response is read.
        JsonObject routeResponse = response.getAsJsonArray("routes").get(0).getAsJsonObject();

        Route route = new Route();
        route.setPolyline(routeResponse.get("overview_polyline").getAsJsonObject().get("points").getAsString());
        route.setCopyright(routeResponse.get("copyrights").getAsString());
        route.setSummary(routeResponse.get("summary").getAsString());

        JsonArray legsResponse = routeResponse.getAsJsonArray("legs");
        for (int i = 0; i < legsResponse.size(); i++) {
            Leg leg = new Leg();
            JsonObject legResponse = legsResponse.get(i).getAsJsonObject();
            // Distance and duration take the numeric "value" field, not the display text.
            leg.setDistance(legResponse.getAsJsonObject("distance").get("value").getAsDouble());
            leg.setDuration(legResponse.getAsJsonObject("duration").get("value").getAsDouble());
            leg.setStartLocation(new Location(legResponse.get("start_address").getAsString(),
                                              legResponse.getAsJsonObject("start_location")));
            leg.setEndLocation(new Location(legResponse.get("end_address").getAsString(),
                                            legResponse.getAsJsonObject("end_location")));

            JsonArray stepsResponse = legResponse.getAsJsonArray("steps");
            for (int j = 0; j < stepsResponse.size(); j++) {
                Step step = new Step();
                JsonObject stepResponse = stepsResponse.get(j).getAsJsonObject();
                step.setDistance(stepResponse.getAsJsonObject("distance").get("value").getAsDouble());
                step.setDuration(stepResponse.getAsJsonObject("duration").get("value").getAsDouble());
                // Steps carry only coordinates, so their address is null.
                step.setStart(new Location(null, stepResponse.getAsJsonObject("start_location")));
                step.setEnd(new Location(null, stepResponse.getAsJsonObject("end_location")));
                step.setInstructions(stepResponse.get("html_instructions").getAsString());
                leg.getSteps().add(step);
            }
            route.getLegs().add(leg);
        }

        return route;
    }
    /// endregion

    public static interface Listener {
        /**
         * Called once per completed load, with either the parsed route or a null route and the
         * failure.
         */
        public void onCompleted(Exception e, Route route);
    }
}
