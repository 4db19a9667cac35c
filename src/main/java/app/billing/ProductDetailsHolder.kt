package app.billing

/**
 * The subscription the billing client last reported as active, kept for the whole process so
 * screens can ask without connecting again. Null until a purchase is reported; the billing
 * stand-ins report none.
 */
object ProductDetailsHolder {
    @Volatile
    @JvmStatic
    var activeSubscription: String? = null

    @JvmStatic
    fun hasSubscription(): Boolean = activeSubscription != null

    /** Whether the user has bought the app: an active subscription is its purchase. */
    @JvmStatic
    fun isPurchased(): Boolean = hasSubscription()
}
