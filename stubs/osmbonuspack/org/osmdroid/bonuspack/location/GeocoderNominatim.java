/*
 * Stands in for osmbonuspack's org.osmdroid.bonuspack.location.GeocoderNominatim (osmbonuspack is
 * not served on Maven Central). It does the library's work: it asks a Nominatim service over
 * HTTP and turns its JSON into android.location.Address objects. The service is the setting
 * (Java system property) "nominatim.url", by default https://nominatim.openstreetmap.org/ ;
 * "search" and "reverse" are appended to it.
 */
package org.osmdroid.bonuspack.location;

import android.location.Address;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.osmdroid.bonuspack.utils.BonusPackHelper;
import org.osmdroid.util.GeoPoint;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GeocoderNominatim {

    static final String DEFAULT_SERVICE_URL = "https://nominatim.openstreetmap.org/";

    private final Locale mLocale;
    private final String mUserAgent;
    private boolean mPolygon;

    public GeocoderNominatim(String userAgent) {
        mLocale = Locale.getDefault();
        mUserAgent = userAgent;
    }

    /** @param polygon true to ask for the outline of each place found ("polygonpoints" extra). */
    public void setOptions(boolean polygon) {
        mPolygon = polygon;
    }

    private static String serviceUrl() {
        String url = System.getProperty("nominatim.url", DEFAULT_SERVICE_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    /** The address of the position, as a list of at most one Address (empty when none). */
    public List<Address> getFromLocation(double latitude, double longitude, int maxResults)
            throws IOException {
        String url = serviceUrl() + "reverse?format=json&addressdetails=1"
                + "&accept-language=" + mLocale.getLanguage()
                + "&lat=" + latitude + "&lon=" + longitude;
        String body = BonusPackHelper.requestStringFromUrl(url, mUserAgent);
        try {
            JSONObject jResult = new JSONObject(body);
            List<Address> list = new ArrayList<>(1);
            if (maxResults > 0 && !jResult.has("error")) {
                Address address = buildAddress(jResult);
                if (address != null) {
                    list.add(address);
                }
            }
            return list;
        } catch (JSONException e) {
            throw new IOException("Unreadable answer from " + url, e);
        }
    }

    /** Places whose name matches, at most maxResults of them. */
    public List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
        return search(locationName, maxResults, null);
    }

    /**
     * Places whose name matches, with a view box given by two corners.
     * @param bounded true: only places inside the box; false: the box is only preferred.
     */
    public List<Address> getFromLocationName(String locationName, int maxResults,
                                             double lowerLeftLatitude, double lowerLeftLongitude,
                                             double upperRightLatitude, double upperRightLongitude,
                                             boolean bounded) throws IOException {
        String viewbox = "&viewbox=" + lowerLeftLongitude + "," + upperRightLatitude + ","
                + upperRightLongitude + "," + lowerLeftLatitude
                + "&bounded=" + (bounded ? 1 : 0);
        return search(locationName, maxResults, viewbox);
    }

    private List<Address> search(String locationName, int maxResults, String viewbox) throws IOException {
        String url = serviceUrl() + "search?format=json&addressdetails=1"
                + "&accept-language=" + mLocale.getLanguage()
                + "&limit=" + maxResults
                + "&q=" + encode(locationName);
        if (viewbox != null) {
            url += viewbox;
        }
        if (mPolygon) {
            url += "&polygon_geojson=1";
        }
        String body = BonusPackHelper.requestStringFromUrl(url, mUserAgent);
        try {
            JSONArray jResults = new JSONArray(body);
            List<Address> list = new ArrayList<>(jResults.length());
            for (int i = 0; i < jResults.length(); i++) {
                Address address = buildAddress(jResults.getJSONObject(i));
                if (address != null) {
                    list.add(address);
                }
            }
            return list;
        } catch (JSONException e) {
            throw new IOException("Unreadable answer from " + url, e);
        }
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text == null ? "" : text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One Nominatim place as an Address; null when it has no position. */
    private Address buildAddress(JSONObject jResult) throws JSONException {
        if (!jResult.has("lat") || !jResult.has("lon")) {
            return null;
        }
        Address address = new Address(mLocale);
        // Nominatim writes the coordinates as strings.
        address.setLatitude(Double.parseDouble(jResult.getString("lat")));
        address.setLongitude(Double.parseDouble(jResult.getString("lon")));

        JSONObject jAddress = jResult.optJSONObject("address");
        if (jAddress != null) {
            int line = 0;
            String road = jAddress.optString("road", null);
            if (road != null) {
                address.setAddressLine(line++, road);
                address.setThoroughfare(road);
            }
            String postcode = jAddress.optString("postcode", null);
            if (postcode != null) {
                address.setAddressLine(line++, postcode);
                address.setPostalCode(postcode);
            }
            String locality = jAddress.optString("city", null);
            if (locality == null) locality = jAddress.optString("town", null);
            if (locality == null) locality = jAddress.optString("village", null);
            if (locality != null) {
                address.setAddressLine(line++, locality);
                address.setLocality(locality);
            }
            String state = jAddress.optString("state", null);
            if (state != null) {
                address.setAdminArea(state);
            }
            String country = jAddress.optString("country", null);
            if (country != null) {
                address.setAddressLine(line++, country);
                address.setCountryName(country);
            }
            String countryCode = jAddress.optString("country_code", null);
            if (countryCode != null) {
                address.setCountryCode(countryCode.toUpperCase(Locale.ROOT));
            }
        }

        Bundle extras = new Bundle();
        if (jResult.has("osm_id")) {
            extras.putLong("osm_id", jResult.getLong("osm_id"));
        }
        if (jResult.has("osm_type")) {
            extras.putString("osm_type", jResult.getString("osm_type"));
        }
        if (jResult.has("display_name")) {
            extras.putString("display_name", jResult.getString("display_name"));
        }
        ArrayList<GeoPoint> outline = outline(jResult.optJSONObject("geojson"));
        if (outline != null) {
            extras.putParcelableArrayList("polygonpoints", outline);
        }
        address.setExtras(extras);
        return address;
    }

    /**
     * The outer ring of a GeoJSON Polygon, or of the first polygon of a MultiPolygon; null for
     * any other geometry (a point or a line has no outline).
     */
    private static ArrayList<GeoPoint> outline(JSONObject geojson) throws JSONException {
        if (geojson == null) {
            return null;
        }
        String type = geojson.optString("type");
        JSONArray ring;
        if ("Polygon".equals(type)) {
            ring = geojson.getJSONArray("coordinates").getJSONArray(0);
        } else if ("MultiPolygon".equals(type)) {
            ring = geojson.getJSONArray("coordinates").getJSONArray(0).getJSONArray(0);
        } else {
            return null;
        }
        ArrayList<GeoPoint> points = new ArrayList<>(ring.length());
        for (int i = 0; i < ring.length(); i++) {
            JSONArray lonLat = ring.getJSONArray(i);
            points.add(new GeoPoint(lonLat.getDouble(1), lonLat.getDouble(0)));
        }
        return points;
    }
}
