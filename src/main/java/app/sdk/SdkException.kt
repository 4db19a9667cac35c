package app.sdk

/** A failure reported by a sign-in SDK. */
open class SdkException(message: String?) : RuntimeException(message)
