package billing

/** A product that a purchase flow is started for. */
class BillingProduct(val productId: String, val type: BillingProductType)
