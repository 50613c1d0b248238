package com.example.sreetview.subscriptionAndBilling

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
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
        connect(context) { client ->
            queryPrices(client, context.applicationContext)
            queryOwned(client, context.applicationContext)
        }
    }

    companion object {
        private const val TAG = "Billing"
        private const val IS_PREMIUM = "isPremium"

        /** Whether a subscription is owned; "isPremium" is this or the lifetime purchase. */
        internal const val SUBSCRIPTION_OWNED = "isSubscriptionOwned"

        private val subscriptionIds = listOf(
            "monthly_pro", "weekly_new", "monthly", "weekly", "weekly_pro"
        )

        private var billingClient: BillingClient? = null
        private var appContext: Context? = null

        private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
            val context = appContext
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
                && purchases != null && context != null
            ) {
                // Only a completed purchase changes the state here; a flow that ends without one
                // leaves it as the last check found it.
                if (handlePurchases(purchases)) setOwned(context, true)
            } else {
                Log.d(TAG, "No purchase: ${billingResult.responseCode} ${billingResult.debugMessage}")
            }
        }

        /**
         * Starts the purchase of subscription plan [plan]. When the store has no such product, the
         * flow does not open.
         */
        fun launchPurchaseFlow(plan: Int, activity: Activity) {
            val productId = subscriptionIds.getOrNull(plan) ?: return
            connect(activity) { client ->
                client.queryProductDetailsAsync(productsParams(listOf(productId))) { billingResult, detailsList ->
                    val details = detailsList.firstOrNull { it.productId == productId }
                    val offerToken = details?.subscriptionOfferDetails?.firstOrNull()?.offerToken
                    if (billingResult.responseCode != BillingClient.BillingResponseCode.OK
                        || details == null || offerToken == null
                    ) {
                        Log.d(TAG, "Plan $plan ($productId) is not available")
                        return@queryProductDetailsAsync
                    }
                    val flowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(
                            listOf(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(details)
                                    .setOfferToken(offerToken)
                                    .build()
                            )
                        )
                        .build()
                    val result = client.launchBillingFlow(activity, flowParams)
                    Log.d(TAG, "Purchase flow of $productId: ${result.responseCode}")
                }
            }
        }

        /**
         * Asks the store which subscriptions are owned and stores the answer.
         */
        fun verifySubPurchase(context: Context) {
            connect(context) { client -> queryOwned(client, context.applicationContext) }
        }

        private fun connect(context: Context, onReady: (BillingClient) -> Unit) {
            appContext = context.applicationContext
            val client = billingClient ?: BillingClient.newBuilder(context.applicationContext)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build()
                .also { billingClient = it }
            if (client.isReady) {
                onReady(client)
                return
            }
            client.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        onReady(client)
                    } else {
                        Log.d(TAG, "Billing setup failed: ${billingResult.debugMessage}")
                    }
                }

                override fun onBillingServiceDisconnected() {
                    Log.d(TAG, "Billing service disconnected")
                }
            })
        }

        private fun productsParams(productIds: List<String>): QueryProductDetailsParams {
            return QueryProductDetailsParams.newBuilder()
                .setProductList(productIds.map {
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(it)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                })
                .build()
        }

        /**
         * Stores the recurring price of each plan the store offers under "key<plan>"; the last
         * pricing phase is the one after any free trial.
         */
        private fun queryPrices(client: BillingClient, context: Context) {
            client.queryProductDetailsAsync(productsParams(subscriptionIds)) { billingResult, detailsList ->
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return@queryProductDetailsAsync
                for (details in detailsList) {
                    val plan = subscriptionIds.indexOf(details.productId)
                    val price = details.subscriptionOfferDetails?.firstOrNull()
                        ?.pricingPhases?.pricingPhaseList?.lastOrNull()?.formattedPrice
                    if (plan >= 0 && price != null) PrefUtils.setString(context, "key$plan", price)
                }
            }
        }

        private fun queryOwned(client: BillingClient, context: Context) {
            client.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
            ) { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    setOwned(context, handlePurchases(purchases))
                }
            }
        }

        /**
         * True when one of [purchases] is a bought subscription of this app; those not yet
         * acknowledged are acknowledged.
         */
        private fun handlePurchases(purchases: List<Purchase>): Boolean {
            var owned = false
            for (purchase in purchases) {
                if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED
                    || purchase.products.none { it in subscriptionIds }
                ) continue
                owned = true
                if (!purchase.isAcknowledged) {
                    billingClient?.acknowledgePurchase(
                        AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                    ) { result -> Log.d(TAG, "Acknowledged: ${result.responseCode}") }
                }
            }
            return owned
        }

        private fun setOwned(context: Context, owned: Boolean) {
            PrefUtils.setBoolean(context, SUBSCRIPTION_OWNED, owned)
            PrefUtils.setBoolean(
                context, IS_PREMIUM,
                owned || PrefUtils.getBoolean(context, PurchaseLifeTime.LIFETIME_OWNED)
            )
        }
    }
}
