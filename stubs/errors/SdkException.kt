// Stand-in for a sign-in SDK's exception under a minified name.
package errors

open class SdkException(message: String?) : RuntimeException(message)
