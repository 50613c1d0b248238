package com.example.sreetview.subscriptionAndBilling

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.example.sreetview.helpers.PrefUtils

/**
 * The lifetime purchase, a one-time product, through Play Billing. Its price is kept under
 * "lifetimeKey0" (PrefUtils.getLifetimePremiumItemPrice(context, 0)), and whether it is owned
 * under "isPremium" (together with the subscriptions of Billing), which PrefUtils.isPremium reads.
 *
 * Creating one connects and loads the price and whether the product is owned.
 */
class PurchaseLifeTime(context: Context) {

    init {
        store.connect(context) { client ->
            queryPrice(client, context.applicationContext)
            store.queryOwned(client, context.applicationContext)
        }
    }

    companion object {
        private const val LIFETIME_PRICE = "lifetimeKey0"
        private const val productId = "lifetime"

        private val store = StoreConnection(
            "PurchaseLifeTime", BillingClient.ProductType.INAPP, listOf(productId),
            StoreConnection.LIFETIME_OWNED
        )

        /**
         * Starts the lifetime purchase. When the store has no such product, the flow does not
         * open.
         */
        fun launchPurchaseFlow(activity: Activity) {
            store.launchPurchaseFlow(productId, activity)
        }

        /**
         * Asks the store whether the lifetime product is owned and stores the answer.
         */
        fun verifySubPurchase(context: Context) {
            store.connect(context) { client -> store.queryOwned(client, context.applicationContext) }
        }

        private fun queryPrice(client: BillingClient, context: Context) {
            client.queryProductDetailsAsync(store.productsParams()) { billingResult, detailsList ->
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return@queryProductDetailsAsync
                val price = detailsList.firstOrNull { it.productId == productId }
                    ?.oneTimePurchaseOfferDetails?.formattedPrice
                if (price != null) PrefUtils.setString(context, LIFETIME_PRICE, price)
            }
        }
    }
}
