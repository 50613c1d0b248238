/*
 * Stands in for osmbonuspack's org.osmdroid.bonuspack.routing.Road (osmbonuspack is not served on
 * Maven Central): a route found by a RoadManager, with the members that the app reads.
 */
package org.osmdroid.bonuspack.routing;

import android.content.Context;

import org.osmdroid.util.GeoPoint;

import java.util.ArrayList;
import java.util.Locale;

public class Road {
    /** The route has not been built. */
    public static final int STATUS_INVALID = -1;
    /** The route was found. */
    public static final int STATUS_OK = 0;
    /** The service did not answer usably; the shape is then just the waypoints. */
    public static final int STATUS_TECHNICAL_ISSUE = 2;

    /** One of the STATUS_ values; anything above STATUS_TECHNICAL_ISSUE is a functional error. */
    public int mStatus = STATUS_INVALID;
    /** Length of the whole route, in km. */
    public double mLength;
    /** Duration of the whole route, in seconds. */
    public double mDuration;
    /** The steps. */
    public ArrayList<RoadNode> mNodes = new ArrayList<>();
    /** The full shape. */
    public ArrayList<GeoPoint> mRouteHigh = new ArrayList<>();

    public Road() {
    }

    /** The fallback road when the service failed: straight lines between the waypoints. */
    Road(ArrayList<GeoPoint> waypoints) {
        mRouteHigh.addAll(waypoints);
        mStatus = STATUS_TECHNICAL_ISSUE;
    }

    /**
     * Length and duration as one readable text, for example "5.3 km, 12 min", "850 m, 45 s" or
     * "120 km, 1 h 30 min".
     * @param length in km
     * @param duration in seconds
     */
    public static String getLengthDurationText(Context context, double length, double duration) {
        String result;
        if (length >= 100.0) {
            result = String.format(Locale.US, "%d km", (int) length);
        } else if (length >= 1.0) {
            result = String.format(Locale.US, "%.1f km", Math.round(length * 10) / 10.0);
        } else {
            result = String.format(Locale.US, "%d m", (int) (length * 1000));
        }
        int totalSeconds = (int) duration;
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds / 60 % 60;
        int seconds = totalSeconds % 60;
        StringBuilder time = new StringBuilder();
        if (hours != 0) {
            time.append(hours).append(" h");
        }
        if (minutes != 0) {
            if (time.length() > 0) time.append(' ');
            time.append(minutes).append(" min");
        }
        if (hours == 0 && minutes == 0) {
            time.append(seconds).append(" s");
        }
        return result + ", " + time;
    }

    /**
     * The text of getLengthDurationText for the whole road; the app asks only for that (leg -1),
     * not for one leg of it.
     */
    public String getLengthDurationText(Context context, int leg) {
        return getLengthDurationText(context, mLength, mDuration);
    }
}
