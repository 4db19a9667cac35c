package billing

/** Keys that purchases are stored under. */
object PurchaseKeys {
    /**
     * The key a purchase's free trial reminder is stored under: its purchase token without
     * surrounding blanks; null for a blank token.
     */
    @JvmStatic
    fun extractKey(purchaseToken: String): String? = purchaseToken.trim().ifEmpty { null }
}
