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
 * The lifetime purchase, a one-time product, through Play Billing. Its price is kept under
 * "lifetimeKey0" (PrefUtils.getLifetimePremiumItemPrice(context, 0)), and whether it is owned
 * under "isPremium" (together with the subscriptions of Billing), which PrefUtils.isPremium reads.
 *
 * Creating one connects and loads the price and whether the product is owned.
 */
class PurchaseLifeTime(context: Context) {

    init {
        connect(context) { client ->
            queryPrice(client, context.applicationContext)
            queryOwned(client, context.applicationContext)
        }
    }

    companion object {
        private const val TAG = "PurchaseLifeTime"
        private const val IS_PREMIUM = "isPremium"
        private const val LIFETIME_PRICE = "lifetimeKey0"

        /** Whether the lifetime product is owned; "isPremium" is this or a subscription. */
        internal const val LIFETIME_OWNED = "isLifetimeOwned"

        private const val productId = "lifetime"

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
         * Starts the lifetime purchase. When the store has no such product, the flow does not
         * open.
         */
        fun launchPurchaseFlow(activity: Activity) {
            connect(activity) { client ->
                client.queryProductDetailsAsync(productParams()) { billingResult, detailsList ->
                    val details = detailsList.firstOrNull { it.productId == productId }
                    if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || details == null) {
                        Log.d(TAG, "The lifetime product is not available")
                        return@queryProductDetailsAsync
                    }
                    val flowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(
                            listOf(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(details)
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
         * Asks the store whether the lifetime product is owned and stores the answer.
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

        private fun productParams(): QueryProductDetailsParams {
            return QueryProductDetailsParams.newBuilder()
                .setProductList(
                    listOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productId)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    )
                )
                .build()
        }

        private fun queryPrice(client: BillingClient, context: Context) {
            client.queryProductDetailsAsync(productParams()) { billingResult, detailsList ->
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return@queryProductDetailsAsync
                val price = detailsList.firstOrNull { it.productId == productId }
                    ?.oneTimePurchaseOfferDetails?.formattedPrice
                if (price != null) PrefUtils.setString(context, LIFETIME_PRICE, price)
            }
        }

        private fun queryOwned(client: BillingClient, context: Context) {
            client.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
            ) { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    setOwned(context, handlePurchases(purchases))
                }
            }
        }

        /**
         * True when one of [purchases] is the bought lifetime product; if not yet acknowledged,
         * it is acknowledged.
         */
        private fun handlePurchases(purchases: List<Purchase>): Boolean {
            var owned = false
            for (purchase in purchases) {
                if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED
                    || productId !in purchase.products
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
            PrefUtils.setBoolean(context, LIFETIME_OWNED, owned)
            PrefUtils.setBoolean(
                context, IS_PREMIUM,
                owned || PrefUtils.getBoolean(context, Billing.SUBSCRIPTION_OWNED)
            )
        }
    }
}
