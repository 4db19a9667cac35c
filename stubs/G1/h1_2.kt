// Stand-in for the minified name G1.h1 of paging's PagingState: the served class.
package G1

import androidx.paging.PagingState

typealias h1_2 = PagingState<Any, Any>
