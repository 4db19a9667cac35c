package products

/** The store's details of one product, under the name the subscription screens give it. */
typealias ProductDetails = com.android.billingclient.api.ProductDetails
