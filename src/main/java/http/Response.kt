package http

/**
 * The answer to a [NetworkCall]: the HTTP status [code] and the decoded [body], null when the
 * answer had none or could not be decoded.
 */
class Response<T>(val code: Int, val body: T?) {
    /** Whether the status code is in the 2xx range. */
    val isSuccessful: Boolean
        get() = code in 200..299

    /** The raw HTTP answer under the decoded one, as callers read response.raw.successful. */
    val raw: Raw
        get() = Raw(code)

    /** The raw HTTP answer: its status [code] and whether that is in the 2xx range. */
    class Raw(val code: Int) {
        val successful: Boolean
            get() = code in 200..299
    }
}
