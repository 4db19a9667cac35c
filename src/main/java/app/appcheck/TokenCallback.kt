package app.appcheck

/** Told when restoring the stored token is done. */
fun interface TokenCallback {
    fun onResult(result: Any?)
}
