package billing

/** The store's kind of a product, under the name the store gives it. */
enum class BillingProductType(val storeName: String) {
    SUBSCRIPTION("subs"),
}
