// Stand-in for the minified name G1.b1 of paging's PagingSource.LoadParams: the served class.
package G1

import androidx.paging.PagingSource

typealias b1_2 = PagingSource.LoadParams<Any>
