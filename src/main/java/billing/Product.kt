package billing

/** A product to ask the store about: its id and the store's type name for it ("subs", "inapp"). */
data class Product(val productId: String, val productType: String)
