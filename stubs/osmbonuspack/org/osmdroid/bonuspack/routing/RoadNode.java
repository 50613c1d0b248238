/*
 * Stands in for osmbonuspack's org.osmdroid.bonuspack.routing.RoadNode (osmbonuspack is not
 * served on Maven Central): one step of a road, with the fields that the app reads.
 */
package org.osmdroid.bonuspack.routing;

import org.osmdroid.util.GeoPoint;

public class RoadNode {
    /** The maneuver, in osmbonuspack's numbering (1 straight, 4 left, 7 right, 24 arrive...). */
    public int mManeuverType;
    /** What to do here, as a sentence; null when the maneuver has no text. */
    public String mInstructions;
    /** Where the maneuver is. */
    public GeoPoint mLocation;
    /** Length of the step that starts here, in km. */
    public double mLength;
    /** Duration of that step, in seconds. */
    public double mDuration;
}
