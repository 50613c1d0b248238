// Stands in for Google Play Billing (com.android.billingclient:billing), which is not served here.
// The stand-in answers unpaid: no products, no purchases, and a purchase flow that ends unpaid.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The one piece of state of the stand-in: the products this device owns, each product id mapped
 * to its type (BillingClient.ProductType.SUBS or INAPP). It is empty, so every query answers
 * unpaid. Nothing in the app writes it; a test may put a product here to play a paid user.
 */
public final class BillingStandIn {
    public static final Map<String, String> ownedProducts =
            Collections.synchronizedMap(new LinkedHashMap<String, String>());

    private BillingStandIn() {}
}
