// Stand-in for com.android.billingclient.api.BillingResult of Play billing (not served here): the
// response code of a billing call (0 OK, 3 BILLING_UNAVAILABLE, ...) and its message.
package com.android.billingclient.api

class BillingResult(val responseCode: Int, val debugMessage: String)
