package app.pool

/** A page of a pager with its position, which SortComparator kind 0 orders pages by. */
class TabPagerAdapter(@JvmField val position: Int, @JvmField val page: Any?)
