package state

/**
 * Makes the value that a change-signalling live data is set to (ActionLambda kind 10): a new
 * object on each call, equal to no other, so that its observers hear every change, also where
 * the value is compared with the one before.
 */
object StateFactory {
    @JvmStatic
    fun create(): Any = Any()
}
