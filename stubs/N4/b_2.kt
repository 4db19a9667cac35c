// Stand-in for a minified request holder whose flag [b] tells callbacks to ignore late responses
// (set once the request is dropped).
package N4

class b_2 {
    @Volatile
    @JvmField
    var b: Boolean = false
}
