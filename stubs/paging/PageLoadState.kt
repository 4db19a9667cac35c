// Stand-in for paging's LoadState under a minified name.
package paging

abstract class PageLoadState(@JvmField val endOfPaginationReached: Boolean)
