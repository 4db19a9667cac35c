// Stand-in for the minified viewport hint of Paging (ViewportHint, internal in the served library):
// how many items were presented before and after the hint's anchor, and the page offsets it spans.
package Rg

data class P_2(
    @JvmField val presentedItemsBefore: Int,
    @JvmField val presentedItemsAfter: Int,
    @JvmField val originalPageOffsetFirst: Int,
    @JvmField val originalPageOffsetLast: Int,
)
