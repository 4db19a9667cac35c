// Stand-in for the renamed billing result of Play billing: com.android.billingclient.api.BillingResult.
package app.billing.api

typealias BillingResponse = com.android.billingclient.api.BillingResult
