// Stand-in for com.android.billingclient.api.Purchase of Play billing (not served here): a purchase
// read from the JSON that the store signs. a() is the minified name of getPurchaseToken.
package com.android.billingclient.api

import org.json.JSONObject

class Purchase(val originalJson: String, val signature: String) {
    private val json = JSONObject(originalJson)

    /** The product ids bought in this purchase. */
    val products: List<String>
        get() = productIds(json)

    /** When the purchase was made, in milliseconds since the epoch. */
    val purchaseTime: Long
        get() = json.optLong("purchaseTime")

    /** The token that identifies this purchase, or null when the JSON has none. */
    fun a(): String? = json.optString("token", json.optString("purchaseToken")).ifEmpty { null }

    internal companion object {
        fun productIds(json: JSONObject): List<String> {
            val ids = json.optJSONArray("productIds")
            if (ids != null) return List(ids.length()) { ids.getString(it) }
            return json.optString("productId").let { if (it.isEmpty()) emptyList() else listOf(it) }
        }
    }
}
