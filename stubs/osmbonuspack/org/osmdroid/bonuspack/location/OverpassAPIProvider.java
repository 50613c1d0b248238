/*
 * Stands in for osmbonuspack's org.osmdroid.bonuspack.location.OverpassAPIProvider (osmbonuspack
 * is not served on Maven Central). It does the library's work: it builds an Overpass QL query for
 * the elements carrying an OSM tag inside a bounding box, sends it over HTTP and reads the JSON
 * answer into POIs. The service is the setting (Java system property) "overpass.url", by default
 * https://overpass-api.de/api/interpreter .
 */
package org.osmdroid.bonuspack.location;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.osmdroid.bonuspack.utils.BonusPackHelper;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class OverpassAPIProvider {

    static final String DEFAULT_SERVICE_URL = "https://overpass-api.de/api/interpreter";
    private static final String TAG = "OverpassAPIProvider";

    /** The OSM keys whose values make up a POI's description, in this order. */
    private static final String[] DESCRIPTION_KEYS = {
            "amenity", "building", "emergency", "highway", "historic", "leisure", "natural",
            "place", "shop", "sport", "tourism"
    };

    private final String mService;

    public OverpassAPIProvider() {
        mService = System.getProperty("overpass.url", DEFAULT_SERVICE_URL);
    }

    /**
     * The url asking for the nodes, ways and relations tagged "key=value" (or just "key") inside
     * the box, at most limit of them, ways and relations by their center.
     * @param timeout the server's time limit, in seconds
     */
    public String urlForPOISearch(String tag, BoundingBox bb, int limit, int timeout) {
        String filter;
        int equals = tag.indexOf('=');
        if (equals < 0) {
            filter = "[\"" + tag + "\"]";
        } else {
            filter = "[\"" + tag.substring(0, equals) + "\"=\"" + tag.substring(equals + 1) + "\"]";
        }
        String box = "(" + bb.getLatSouth() + "," + bb.getLonWest() + ","
                + bb.getLatNorth() + "," + bb.getLonEast() + ")";
        String data = "[out:json][timeout:" + timeout + "];("
                + "node" + filter + box + ";"
                + "way" + filter + box + ";"
                + "relation" + filter + box + ";"
                + ");out center " + limit + ";";
        try {
            return mService + "?data=" + URLEncoder.encode(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The POIs of the answer to the url; null when the service cannot be reached or its answer
     * cannot be read.
     */
    public ArrayList<POI> getPOIsFromUrl(String url) {
        String body;
        try {
            body = BonusPackHelper.requestStringFromUrl(url, null);
        } catch (IOException e) {
            Log.e(TAG, "request failed: " + e);
            return null;
        }
        try {
            JSONArray jElements = new JSONObject(body).getJSONArray("elements");
            ArrayList<POI> pois = new ArrayList<>(jElements.length());
            for (int i = 0; i < jElements.length(); i++) {
                JSONObject jElement = jElements.getJSONObject(i);
                POI poi = new POI(POI.POI_SERVICE_OVERPASS_API);
                JSONObject jTags = jElement.optJSONObject("tags");
                if (jTags != null) {
                    poi.mType = jTags.has("name") ? jTags.getString("name") : null;
                    StringBuilder description = new StringBuilder();
                    for (String key : DESCRIPTION_KEYS) {
                        if (jTags.has(key)) {
                            if (description.length() > 0) description.append(',');
                            description.append(jTags.getString(key));
                        }
                    }
                    poi.mDescription = description.toString();
                }
                // Nodes carry lat/lon; ways and relations their "center".
                JSONObject jPosition = jElement.has("lat") ? jElement : jElement.optJSONObject("center");
                if (jPosition != null && jPosition.has("lat") && jPosition.has("lon")) {
                    poi.mLocation = new GeoPoint(jPosition.getDouble("lat"), jPosition.getDouble("lon"));
                    pois.add(poi);
                }
            }
            return pois;
        } catch (JSONException e) {
            Log.e(TAG, "unreadable answer: " + e);
            return null;
        }
    }
}
