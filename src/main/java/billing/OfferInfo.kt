package billing

import com.android.billingclient.api.ProductDetails

/** The recurring price phase of the product's first offer (after any trial), or null without offers. */
fun ProductDetails.getOfferInfo(): ProductDetails.PricingPhase? =
    subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()

/** The price of this phase as the store formats it, e.g. "$2.99". */
fun ProductDetails.PricingPhase.getFormattedPrice(): String = formattedPrice
