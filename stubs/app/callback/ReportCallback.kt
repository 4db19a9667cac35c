// Stand-in for an outside feedback library's callback under a minified name
// (app.callback.ReportCallback): told when a report was sent (null) or failed.
package app.callback

fun interface ReportCallback {
    fun onComplete(error: Exception?)
}
