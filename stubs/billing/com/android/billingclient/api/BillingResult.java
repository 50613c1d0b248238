// Stands in for Google Play Billing (com.android.billingclient:billing), which is not served here.
// The stand-in answers unpaid: no products, no purchases, and a purchase flow that ends unpaid.
package com.android.billingclient.api;

/** The answer to a billing call: a BillingClient.BillingResponseCode and a message. */
public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
