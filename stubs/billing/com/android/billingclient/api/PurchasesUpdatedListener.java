// Stands in for Google Play Billing (com.android.billingclient:billing), which is not served here.
// The stand-in answers unpaid: no products, no purchases, and a purchase flow that ends unpaid.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    /** purchases is null when the flow ended without a purchase. */
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
