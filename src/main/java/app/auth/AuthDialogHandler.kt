package app.auth

import android.os.Bundle

/** Signs in through a web dialog: reads the dialog's result and completes the request. */
class AuthDialogHandler {
    fun processResult(request: AuthRequest, bundle: Bundle) {
        request.readToken(bundle)
    }

    /** Ends [request]: with the token read from [bundle], or with [error]. */
    fun complete(request: AuthRequest, bundle: Bundle?, error: Exception?) {
        request.callback.onComplete(if (error == null && bundle != null) request.accessToken else null, error)
    }
}
