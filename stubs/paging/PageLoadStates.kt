// Stand-in for paging's LoadStates under a minified name.
package paging

data class PageLoadStates(
    @JvmField val refresh: PageLoadState,
    @JvmField val prepend: PageLoadState,
    @JvmField val append: PageLoadState
)
