// Stand-in for the upload controller's response handler under a minified name.
package metrics

interface UploadHandler {
    /** Ends the upload of [items] named [name] with the server's answer. */
    fun handleResponse(
        finished: Boolean, status: Int, error: Throwable?, body: ByteArray?, name: String, items: ArrayList<*>
    )
}
