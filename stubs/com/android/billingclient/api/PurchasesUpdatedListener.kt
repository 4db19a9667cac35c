// Stand-in for com.android.billingclient.api.PurchasesUpdatedListener of Play billing (not served
// here): told the result of a purchase flow and the purchases it made (null when there are none).
package com.android.billingclient.api

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}
