// Stand-in for the minified callback of an HTTP client (Retrofit's Callback): a response or a
// failure for one call.
package xh

interface g_2 {
    fun onFailure(call: d_2, t: Throwable)
    fun onResponse(call: d_2, response: M_2)
}
