package com.example.sreetview.subscriptionAndBilling

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.example.sreetview.helpers.PrefUtils

/**
 * The subscriptions, through Play Billing. A plan code is an index into subscriptionIds: 0 is
 * monthly pro, 1 weekly (SubscriptionNewActivity), 2 monthly, 3 weekly, 4 weekly pro. The price
 * of plan i is kept under "key<i>", and whether a subscription is owned under "isPremium"
 * (together with the lifetime purchase of PurchaseLifeTime), which PrefUtils.isPremium reads.
 *
 * Creating one connects and loads the prices and the owned subscriptions.
 */
class Billing(context: Context) {

    init {
        store.connect(context) { client ->
            queryPrices(client, context.applicationContext)
            store.queryOwned(client, context.applicationContext)
        }
    }

    companion object {
        private val subscriptionIds = listOf(
            "monthly_pro", "weekly_new", "monthly", "weekly", "weekly_pro"
        )

        private val store = StoreConnection(
            "Billing", BillingClient.ProductType.SUBS, subscriptionIds,
            StoreConnection.SUBSCRIPTION_OWNED
        )

        /**
         * Starts the purchase of subscription plan [plan]. When the store has no such product, the
         * flow does not open.
         */
        fun launchPurchaseFlow(plan: Int, activity: Activity) {
            store.launchPurchaseFlow(subscriptionIds.getOrNull(plan) ?: return, activity)
        }

        /**
         * Asks the store which subscriptions are owned and stores the answer.
         */
        fun verifySubPurchase(context: Context) {
            store.connect(context) { client -> store.queryOwned(client, context.applicationContext) }
        }

        /**
         * Stores the recurring price of each plan the store offers under "key<plan>"; the last
         * pricing phase is the one after any free trial.
         */
        private fun queryPrices(client: BillingClient, context: Context) {
            client.queryProductDetailsAsync(store.productsParams()) { billingResult, detailsList ->
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return@queryProductDetailsAsync
                for (details in detailsList) {
                    val plan = subscriptionIds.indexOf(details.productId)
                    val price = details.subscriptionOfferDetails?.firstOrNull()
                        ?.pricingPhases?.pricingPhaseList?.lastOrNull()?.formattedPrice
                    if (plan >= 0 && price != null) PrefUtils.setString(context, "key$plan", price)
                }
            }
        }
    }
}
