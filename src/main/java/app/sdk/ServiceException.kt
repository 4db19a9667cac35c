package app.sdk

/** A failure the sign-in service answered with, described by [requestError]. */
class ServiceException(@JvmField val requestError: RequestError) : SdkException(requestError.errorMessage()) {

    /** The service's error: its code, type and message. */
    class RequestError(@JvmField val errorCode: Int, @JvmField val errorType: String?, private val message: String?) {
        fun errorMessage(): String = message ?: "Service error $errorCode"
    }
}
