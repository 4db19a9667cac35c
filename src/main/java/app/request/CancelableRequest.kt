package app.request

import app.network.NetworkCall

/**
 * Wraps a request and records whether it was cancelled.
 */
class CancelableRequest(val request: NetworkCall<*>) {
    var cancelled: Boolean = false

    /**
     * The flag is set before the wrapped request is cancelled, so it reads true even if that
     * cancel call throws.
     */
    fun cancel() {
        cancelled = true
        request.cancel()
    }
}
