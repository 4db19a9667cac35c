// Stand-in for the minified name of androidx.paging.LoadType: the real enum (REFRESH, PREPEND,
// APPEND).
package G1

typealias I_2 = androidx.paging.LoadType
