/*
 * Turns a list of points into a GeoJSON Polygon string with a single ring, keeping the points in
 * the given order. It does not close the ring, so a ring that must be closed has to end with its
 * first point already, and an empty list gives coordinates [[]].
 */
package gr.zenletro.gaiafieldtracker.model;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * GeoJSON Polygon of a closed ring, each position as [longitude, latitude].
 */
public class PolygonJsonBuilder {

    public String toGeoJson(ArrayList<LatLng> ring) {
        try {
            JSONArray positions = new JSONArray();
            for (LatLng point : ring) {
                positions.put(new JSONArray().put(point.longitude).put(point.latitude));
            }
            return new JSONObject().put("type", "Polygon").put("coordinates", new JSONArray().put(positions)).toString();
        } catch (JSONException e) {
            // org.json's put(double) throws JSONException for NaN or infinite values, and that is
            // rethrown here as an unchecked exception.
            throw new IllegalArgumentException(e);
        }
    }
}
