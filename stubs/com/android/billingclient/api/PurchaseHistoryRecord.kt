// Stand-in for com.android.billingclient.api.PurchaseHistoryRecord of Play billing (not served
// here): the most recent purchase of a product, read from the JSON that the store signs.
package com.android.billingclient.api

import org.json.JSONObject

class PurchaseHistoryRecord(val originalJson: String, val signature: String) {
    private val json = JSONObject(originalJson)

    val products: List<String>
        get() = Purchase.productIds(json)

    val purchaseTime: Long
        get() = json.optLong("purchaseTime")
}
