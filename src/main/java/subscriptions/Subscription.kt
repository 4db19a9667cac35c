package subscriptions

/** A running registration that its owner ends with [cancel]. */
fun interface Subscription {
    fun cancel()
}
