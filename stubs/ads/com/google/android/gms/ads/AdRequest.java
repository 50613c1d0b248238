// Stands in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which is not
// served here. This stand-in never fills: every load ends in its failure callback.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    /** The request was fine, but there was no ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    /** The domain of the errors that this stand-in reports. */
    static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private AdRequest() {
    }

    /**
     * The failure that every load ends with here: no ad is ever served.
     */
    static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", ERROR_DOMAIN);
    }

    public static class Builder {
        /**
         * Extras for one ad network adapter, such as "collapsible" for AdMob's own adapter. No
         * ad network is asked here, so they go nowhere.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
