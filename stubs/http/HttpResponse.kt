// Stand-in for a crash reporter's HTTP response under a minified name: status code and body text.
package http

class HttpResponse {
    @JvmField
    var code = 0

    @JvmField
    var body: String? = null
}
