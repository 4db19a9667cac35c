// Stand-in for Firestore's supplier (util.Supplier), not served here: the same single call as Java's
// Supplier, which the local store's transactions take.
package support

fun interface Supplier : java.util.function.Supplier<Any?> {
    override fun get(): Any?
}
