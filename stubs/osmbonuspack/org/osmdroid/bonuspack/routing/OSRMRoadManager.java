/*
 * Stands in for osmbonuspack's org.osmdroid.bonuspack.routing.OSRMRoadManager (osmbonuspack is not
 * served on Maven Central). It does the library's work: it asks an OSRM v5 route service over HTTP
 * for the route through the waypoints, with alternatives, and reads its JSON (routes, legs, steps,
 * polyline geometry) into Roads. The service is the setting (Java system property) "osrm.url",
 * by default https://router.project-osrm.org/route/v1/driving/ ; "lon,lat;lon,lat..." is
 * appended to it. Maneuvers get osmbonuspack's numbering, which R.array.direction_icons follows.
 */
package org.osmdroid.bonuspack.routing;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.osmdroid.bonuspack.utils.BonusPackHelper;
import org.osmdroid.util.GeoPoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class OSRMRoadManager extends RoadManager {

    static final String DEFAULT_SERVICE_URL = "https://router.project-osrm.org/route/v1/driving/";
    private static final String TAG = "OSRMRoadManager";

    /** OSRM maneuver ("type" or "type-modifier") to osmbonuspack's maneuver number. */
    private static final HashMap<String, Integer> MANEUVERS = new HashMap<>();
    /** Instruction text of each maneuver number; %s is the road's name. */
    private static final HashMap<Integer, String> DIRECTIONS = new HashMap<>();

    static {
        MANEUVERS.put("new name", 2);
        MANEUVERS.put("turn-straight", 1);
        MANEUVERS.put("turn-slight right", 6);
        MANEUVERS.put("turn-right", 7);
        MANEUVERS.put("turn-sharp right", 8);
        MANEUVERS.put("turn-uturn", 12);
        MANEUVERS.put("turn-sharp left", 5);
        MANEUVERS.put("turn-left", 4);
        MANEUVERS.put("turn-slight left", 3);
        MANEUVERS.put("depart", 24);
        MANEUVERS.put("arrive", 24);
        for (int exit = 1; exit <= 8; exit++) {
            MANEUVERS.put("roundabout-" + exit, 26 + exit);
        }
        for (String side : new String[]{"left", "sharp left", "slight left"}) {
            MANEUVERS.put("merge-" + side, 20);
            MANEUVERS.put("ramp-" + side, 17);
        }
        for (String side : new String[]{"right", "sharp right", "slight right"}) {
            MANEUVERS.put("merge-" + side, 21);
            MANEUVERS.put("ramp-" + side, 18);
        }
        MANEUVERS.put("merge-straight", 22);
        MANEUVERS.put("ramp-straight", 19);

        DIRECTIONS.put(1, "Continue straight on %s");
        DIRECTIONS.put(2, "Continue on %s");
        DIRECTIONS.put(3, "Turn slightly left onto %s");
        DIRECTIONS.put(4, "Turn left onto %s");
        DIRECTIONS.put(5, "Turn sharply left onto %s");
        DIRECTIONS.put(6, "Turn slightly right onto %s");
        DIRECTIONS.put(7, "Turn right onto %s");
        DIRECTIONS.put(8, "Turn sharply right onto %s");
        DIRECTIONS.put(12, "Make a U-turn onto %s");
        DIRECTIONS.put(17, "Take the ramp on the left onto %s");
        DIRECTIONS.put(18, "Take the ramp on the right onto %s");
        DIRECTIONS.put(19, "Take the ramp straight onto %s");
        DIRECTIONS.put(24, "You have reached a waypoint of your trip on %s");
        String[] ordinals = {"first", "second", "third", "fourth", "fifth", "sixth", "seventh", "eighth"};
        for (int exit = 1; exit <= 8; exit++) {
            DIRECTIONS.put(26 + exit, "Enter the roundabout and leave at the " + ordinals[exit - 1]
                    + " exit onto %s");
        }
    }

    private final Context mContext;
    private final String mUserAgent;

    public OSRMRoadManager(Context context, String userAgent) {
        mContext = context;
        mUserAgent = userAgent;
    }

    /**
     * The routes through the waypoints, the best first, then the service's alternatives. When the
     * service cannot be reached or answers with an error, one straight-line road with
     * STATUS_TECHNICAL_ISSUE (STATUS_INVALID when the service found no route).
     */
    public Road[] getRoads(ArrayList<GeoPoint> waypoints) {
        // The service URL is read from the osrm.url system property on every call. osmbonuspack's
        // class has no such setting and takes its URL from setService.
        String service = System.getProperty("osrm.url", DEFAULT_SERVICE_URL);
        StringBuilder url = new StringBuilder(service.endsWith("/") ? service : service + "/");
        for (int i = 0; i < waypoints.size(); i++) {
            GeoPoint p = waypoints.get(i);
            if (i > 0) url.append(';');
            url.append(p.getLongitude()).append(',').append(p.getLatitude());
        }
        url.append("?alternatives=true&overview=full&steps=true");

        String body;
        try {
            body = BonusPackHelper.requestStringFromUrl(url.toString(), mUserAgent);
        } catch (IOException e) {
            Log.e(TAG, "request failed: " + e);
            return new Road[]{new Road(waypoints)};
        }
        try {
            JSONObject jAnswer = new JSONObject(body);
            String code = jAnswer.optString("code");
            if (!"Ok".equals(code)) {
                Log.e(TAG, "service answered " + code);
                Road road = new Road(waypoints);
                if ("NoRoute".equals(code)) {
                    road.mStatus = Road.STATUS_INVALID;
                }
                return new Road[]{road};
            }
            JSONArray jRoutes = jAnswer.getJSONArray("routes");
            Road[] roads = new Road[jRoutes.length()];
            for (int r = 0; r < roads.length; r++) {
                roads[r] = readRoute(jRoutes.getJSONObject(r));
            }
            return roads.length > 0 ? roads : new Road[]{new Road(waypoints)};
        } catch (JSONException e) {
            Log.e(TAG, "unreadable answer: " + e);
            return new Road[]{new Road(waypoints)};
        }
    }

    private Road readRoute(JSONObject jRoute) throws JSONException {
        Road road = new Road();
        road.mStatus = Road.STATUS_OK;
        road.mLength = jRoute.getDouble("distance") / 1000.0;
        road.mDuration = jRoute.getDouble("duration");
        road.mRouteHigh = decodePolyline(jRoute.getString("geometry"));
        JSONArray jLegs = jRoute.getJSONArray("legs");
        for (int l = 0; l < jLegs.length(); l++) {
            JSONArray jSteps = jLegs.getJSONObject(l).getJSONArray("steps");
            RoadNode lastNode = null;
            String lastName = "";
            for (int s = 0; s < jSteps.length(); s++) {
                JSONObject jStep = jSteps.getJSONObject(s);
                JSONObject jManeuver = jStep.getJSONObject("maneuver");
                JSONArray jLocation = jManeuver.getJSONArray("location");
                RoadNode node = new RoadNode();
                node.mLocation = new GeoPoint(jLocation.getDouble(1), jLocation.getDouble(0));
                node.mLength = jStep.getDouble("distance") / 1000.0;
                node.mDuration = jStep.getDouble("duration");
                node.mManeuverType = maneuverCode(jManeuver);
                String name = jStep.optString("name", "");
                // Instruction texts come from the fixed English DIRECTIONS table, and mContext is
                // never read. osmbonuspack builds these texts from its own localized string
                // resources through the Context.
                node.mInstructions = instructions(node.mManeuverType, name);
                if (lastNode != null && node.mManeuverType == 2 && lastName.equals(name)) {
                    // A "new name" step that keeps the same name adds nothing: merge it.
                    lastNode.mLength += node.mLength;
                    lastNode.mDuration += node.mDuration;
                } else {
                    road.mNodes.add(node);
                    lastNode = node;
                    lastName = name;
                }
            }
        }
        return road;
    }

    private static int maneuverCode(JSONObject jManeuver) {
        String type = jManeuver.optString("type");
        String key;
        switch (type) {
            case "turn":
            case "ramp":
            case "merge":
                key = type + "-" + jManeuver.optString("modifier");
                break;
            case "roundabout":
            case "rotary":
                key = "roundabout-" + jManeuver.optInt("exit");
                break;
            default:
                key = type;
        }
        Integer code = MANEUVERS.get(key);
        return code != null ? code : 0;
    }

    private static String instructions(int maneuver, String roadName) {
        String direction = DIRECTIONS.get(maneuver);
        if (direction == null) {
            return null;
        }
        if (roadName.isEmpty()) {
            int cut = direction.lastIndexOf(" %s");
            int word = direction.lastIndexOf(' ', cut - 1);
            // Without a name, "... onto %s" / "... on %s" loses its last two words.
            return direction.substring(0, word);
        }
        return String.format(direction, roadName);
    }

    /** Decodes an encoded polyline (precision 5, OSRM's default geometry). */
    private static ArrayList<GeoPoint> decodePolyline(String encoded) {
        ArrayList<GeoPoint> points = new ArrayList<>();
        int index = 0;
        int lat = 0;
        int lon = 0;
        while (index < encoded.length()) {
            int[] result = new int[2];
            for (int k = 0; k < 2; k++) {
                int shift = 0;
                int value = 0;
                int b;
                do {
                    b = encoded.charAt(index++) - 63;
                    value |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                result[k] = (value & 1) != 0 ? ~(value >> 1) : (value >> 1);
            }
            lat += result[0];
            lon += result[1];
            points.add(new GeoPoint(lat / 1e5, lon / 1e5));
        }
        return points;
    }
}
