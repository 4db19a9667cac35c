// Stand-in for a network client's response callback under a minified name.
package metrics

interface ResponseCallback {
    fun onResponse(name: String?, status: Int, error: Throwable?, body: ByteArray?, headers: Map<*, *>?)
}
