package app.auth

import android.os.Bundle
import app.sdk.SdkException

/** Signs in through the installed app: reads its result and completes the request. */
class NativeAuthHandler {
    fun processResult(request: AuthRequest, bundle: Bundle) {
        request.readToken(bundle)
    }

    fun onSuccess(request: AuthRequest, bundle: Bundle) {
        request.callback.onComplete(request.accessToken, null)
    }

    /** Fails [request] with the error's type, message and code, as far as they are known. */
    fun onFailure(request: AuthRequest, errorType: String?, errorMessage: String?, errorCode: String?) {
        val text = listOfNotNull(errorType, errorMessage, errorCode?.let { "code $it" }).joinToString(": ")
        request.callback.onComplete(null, SdkException(text.ifEmpty { "Sign-in failed" }))
    }
}
