// Stand-in for the ads SDK's AdRequest.Builder (not served here) under a minified name: builds the
// LoadRequest of request type [requestKind].
package adrequest

class RequestBuilder(private val requestKind: Int) {
    fun build(): LoadRequest = LoadRequest(requestKind)
}
