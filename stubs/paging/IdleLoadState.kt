// Stand-in for paging's LoadState.NotLoading under a minified name.
package paging

class IdleLoadState(endOfPaginationReached: Boolean) : PageLoadState(endOfPaginationReached) {
    companion object {
        @JvmField
        val COMPLETE = IdleLoadState(true)

        @JvmField
        val INCOMPLETE = IdleLoadState(false)
    }
}
