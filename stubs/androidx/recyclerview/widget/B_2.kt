// Stand-in for RecyclerView's GapWorker.Task under a minified name (B_2): a prefetch task, with
// whether it is immediate (a), the view's velocity (b), its distance to the item (c), the
// RecyclerView it prefetches for (d) and the adapter position (e). SortComparator kind 15 orders
// tasks as GapWorker does.
package androidx.recyclerview.widget

class B_2 {
    @JvmField
    var a: Boolean = false

    @JvmField
    var b: Int = 0

    @JvmField
    var c: Int = 0

    @JvmField
    var d: RecyclerView? = null

    @JvmField
    var e: Int = 0
}
