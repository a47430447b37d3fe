/*
 * Keeps one BillingClient and mirrors what Play reports into two state flows: the premium
 * subscription's details and the subscriptions in PURCHASED state. Purchases reach handlePurchases
 * on two paths, the query run after each successful connection and onPurchasesUpdated after a
 * payment sheet, and each replaces the whole list. launchBillingFlow needs ProductDetails, which
 * are loaded only after startBillingConnection connects. Each disconnect re-arms the connection.
 */
package com.obdelio.dreambook.application.google.googleBilling

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Обертка над платежным клиентом Google Play: the premium subscription's details and the
 * purchases Play reports as bought.
 */
class BillingClientWrapper(context: Context) : PurchasesUpdatedListener {

    /**
     * This wrapper is the client's listener, so the outcome of every launched billing flow arrives
     * in onPurchasesUpdated.
     */
    private val billingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    private val purchases = MutableStateFlow<List<Purchase>>(emptyList())

    /**
     * Bought (not pending) subscription purchases; empty until Play reports one.
     */
    val purchasesSubscribe: StateFlow<List<Purchase>> = purchases

    private val productDetails = MutableStateFlow<ProductDetails?>(null)

    /**
     * The premium subscription with its base plans; null until Play answers.
     */
    val subscribeForSale: StateFlow<ProductDetails?> = productDetails

    /**
     * Connects to Play, then loads the product and the owned purchases; reconnects in [scope].
     */
    fun startBillingConnection(scope: CoroutineScope) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // On any other code nothing is queried and both flows keep their values; no retry
                // follows unless the service later disconnects.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryProductDetails()
                    queryPurchases()
                }
            }

            override fun onBillingServiceDisconnected() {
                // Waits RECONNECT_DELAY (3000 ms) and calls itself again, so each disconnect
                // schedules one more attempt in scope; cancelling scope stops the retries.
                scope.launch {
                    delay(RECONNECT_DELAY)
                    startBillingConnection(scope)
                }
            }
        })
    }

    /**
     * Opens Play's payment sheet for the base plan [basePlanId] of [details]
     */
    fun launchBillingFlow(activity: Activity, details: ProductDetails, basePlanId: String) {
        // Throws NullPointerException when the details have no subscription offers, and
        // NoSuchElementException when basePlanId matches none exactly.
        val offer = details.subscriptionOfferDetails!!.first { it.basePlanId == basePlanId }
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(details)
                        .setOfferToken(offer.offerToken)
                        .build()
                )
            )
            .build()
        // The purchase result is not returned here; it arrives later through onPurchasesUpdated.
        billingClient.launchBillingFlow(activity, params)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Cancelled or failed flows, and an OK result with a null list, leave the stored purchases
        // unchanged.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            handlePurchases(purchases)
        }
    }

    private fun queryProductDetails() {
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(PREMIUM_PRODUCT_ID)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
            )
            .build()
        billingClient.queryProductDetailsAsync(params) { billingResult, detailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Only one product is requested, so the first entry is it; an empty list sets null
                // again.
                productDetails.value = detailsList.firstOrNull()
            }
        }
    }

    private fun queryPurchases() {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        billingClient.queryPurchasesAsync(params) { billingResult, purchasesList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Replaces whatever onPurchasesUpdated stored earlier with Play's current list of
                // owned subscriptions.
                handlePurchases(purchasesList)
            }
        }
    }

    /**
     * Keeps only bought purchases and acknowledges new ones, as Play refunds unacknowledged ones.
     */
    private fun handlePurchases(purchasesList: List<Purchase>) {
        // Pending purchases are dropped; a list with one PURCHASED and one PENDING item keeps only
        // the first.
        val bought = purchasesList.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        bought.filterNot { it.isAcknowledged }.forEach { purchase ->
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            // The result is not awaited; a purchase still unacknowledged is sent again on the next
            // query or update.
            billingClient.acknowledgePurchase(params) {}
        }
        // Set before the acknowledgements finish, so observers see new purchases at once.
        purchases.value = bought
    }

    private companion object {
        const val PREMIUM_PRODUCT_ID = "premium"
        const val RECONNECT_DELAY = 3000L
    }
}
