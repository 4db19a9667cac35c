// Stand-in for Firestore's function (util.Function), not served here.
package support

fun interface DocFunction {
    fun apply(o: Any?): Any?
}
