// Stand-in for paging's LoadType under a minified name.
package paging

enum class PageLoadType { REFRESH, PREPEND, APPEND }
