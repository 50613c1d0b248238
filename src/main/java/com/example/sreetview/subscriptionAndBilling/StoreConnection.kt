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
 * One Play Billing connection for one kind of product ([productType]): Billing's subscriptions or
 * PurchaseLifeTime's lifetime product. Whether one of [productIds] is owned is kept under
 * [ownedKey]; "isPremium", which PrefUtils.isPremium reads, holds while the subscriptions or the
 * lifetime product are owned.
 */
internal class StoreConnection(
    private val tag: String,
    private val productType: String,
    private val productIds: List<String>,
    private val ownedKey: String
) {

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
            Log.d(tag, "No purchase: ${billingResult.responseCode} ${billingResult.debugMessage}")
        }
    }

    fun connect(context: Context, onReady: (BillingClient) -> Unit) {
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
                    Log.d(tag, "Billing setup failed: ${billingResult.debugMessage}")
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.d(tag, "Billing service disconnected")
            }
        })
    }

    fun productsParams(ids: List<String> = productIds): QueryProductDetailsParams {
        return QueryProductDetailsParams.newBuilder()
            .setProductList(ids.map {
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(productType)
                    .build()
            })
            .build()
    }

    /**
     * Starts the purchase of [productId], a subscription through its first offer. When the store
     * has no such product (or no offer for a subscription), the flow does not open.
     */
    fun launchPurchaseFlow(productId: String, activity: Activity) {
        connect(activity) { client ->
            client.queryProductDetailsAsync(productsParams(listOf(productId))) { billingResult, detailsList ->
                val details = detailsList.firstOrNull { it.productId == productId }
                val offerToken = details?.subscriptionOfferDetails?.firstOrNull()?.offerToken
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || details == null
                    || (productType == BillingClient.ProductType.SUBS && offerToken == null)
                ) {
                    Log.d(tag, "$productId is not available")
                    return@queryProductDetailsAsync
                }
                val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(details)
                if (offerToken != null) productParams.setOfferToken(offerToken)
                val flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(listOf(productParams.build()))
                    .build()
                val result = client.launchBillingFlow(activity, flowParams)
                Log.d(tag, "Purchase flow of $productId: ${result.responseCode}")
            }
        }
    }

    /** Asks the store whether one of the products is owned and stores the answer. */
    fun queryOwned(client: BillingClient, context: Context) {
        client.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(productType).build()
        ) { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                setOwned(context, handlePurchases(purchases))
            }
        }
    }

    /**
     * True when one of [purchases] is a bought product of [productIds]; those not yet acknowledged
     * are acknowledged.
     */
    private fun handlePurchases(purchases: List<Purchase>): Boolean {
        var owned = false
        for (purchase in purchases) {
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED
                || purchase.products.none { it in productIds }
            ) continue
            owned = true
            if (!purchase.isAcknowledged) {
                billingClient?.acknowledgePurchase(
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                ) { result -> Log.d(tag, "Acknowledged: ${result.responseCode}") }
            }
        }
        return owned
    }

    private fun setOwned(context: Context, owned: Boolean) {
        PrefUtils.setBoolean(context, ownedKey, owned)
        PrefUtils.setBoolean(
            context, IS_PREMIUM,
            PrefUtils.getBoolean(context, SUBSCRIPTION_OWNED) || PrefUtils.getBoolean(context, LIFETIME_OWNED)
        )
    }

    companion object {
        private const val IS_PREMIUM = "isPremium"
        const val SUBSCRIPTION_OWNED = "isSubscriptionOwned"
        const val LIFETIME_OWNED = "isLifetimeOwned"
    }
}
