// Stands in for Google Play Billing (com.android.billingclient:billing), which is not served here.
// The stand-in answers unpaid: no products, no purchases, and a purchase flow that ends unpaid.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/**
 * A product that the device owns. The stand-in makes one for each entry of
 * BillingStandIn.ownedProducts, bought and acknowledged.
 */
public final class Purchase {
    private final List<String> products;
    private final int purchaseState;
    private final String purchaseToken;
    private final boolean acknowledged;

    Purchase(String productId) {
        this.products = Collections.singletonList(productId);
        this.purchaseState = PurchaseState.PURCHASED;
        this.purchaseToken = "stand-in:" + productId;
        this.acknowledged = true;
    }

    public List<String> getProducts() {
        return products;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;

        private PurchaseState() {}
    }
}
