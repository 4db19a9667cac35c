// Stand-in for Firestore's supplier (util.Supplier), not served here.
package support

fun interface Supplier {
    fun get(): Any?
}
