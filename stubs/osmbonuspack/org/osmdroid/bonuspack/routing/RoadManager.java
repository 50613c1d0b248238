/*
 * Stands in for osmbonuspack's org.osmdroid.bonuspack.routing.RoadManager (osmbonuspack is not
 * served on Maven Central): the base of the road managers, with buildRoadOverlay, which the app
 * calls.
 */
package org.osmdroid.bonuspack.routing;

import org.osmdroid.views.overlay.Polyline;

public abstract class RoadManager {

    /** The road's shape as an osmdroid Polyline, half-transparent blue, 5 px wide. */
    public static Polyline buildRoadOverlay(Road road) {
        Polyline roadOverlay = new Polyline();
        roadOverlay.getOutlinePaint().setColor(0x800000FF);
        roadOverlay.getOutlinePaint().setStrokeWidth(5.0f);
        if (road != null) {
            roadOverlay.setPoints(road.mRouteHigh);
        }
        return roadOverlay;
    }
}
