/*
 * Stands in for osmbonuspack's org.osmdroid.bonuspack.location.POI (osmbonuspack is not served on
 * Maven Central): a point of interest, with the fields and service ids that the app reads.
 */
package org.osmdroid.bonuspack.location;

import org.osmdroid.util.GeoPoint;

public class POI {
    /** Ids of the services a POI can come from. */
    public static final int POI_SERVICE_NOMINATIM = 100;
    public static final int POI_SERVICE_OVERPASS_API = 500;

    /** The service this POI comes from. */
    public int mServiceId;
    /** Where it is. */
    public GeoPoint mLocation;
    /** Its name; null when the element has none. */
    public String mType;
    /** The values of its usual OSM keys (amenity, shop, tourism...), comma-separated. */
    public String mDescription;

    public POI(int serviceId) {
        mServiceId = serviceId;
    }
}
