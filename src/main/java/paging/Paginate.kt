package paging

/**
 * The items of 1-based [page] when [list] is cut into pages of [pageSize]; a page past the end is
 * empty. Example: page 2 of ten items with page size 4 gives items 4..7.
 */
fun <T> paginate(page: Int, pageSize: Int, list: List<T>): List<T> {
    val start = (page - 1).toLong() * pageSize
    if (start >= list.size) return emptyList()
    return list.subList(start.toInt(), minOf(list.size.toLong(), start + pageSize).toInt()).toList()
}

/**
 * How many pages of [pageSize] the [list] fills, the last one possibly short: ten items in pages
 * of 4 make 3.
 */
fun pageCount(pageSize: Int, list: List<*>): Int = ((list.size + pageSize - 1L) / pageSize).toInt()
