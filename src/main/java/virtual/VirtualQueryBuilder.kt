package virtual

import com.galdafen.droid.common.database.query.clause.where.WhereClause
import com.galdafen.droid.picker.provider.vendor.local.data.collection.param.VirtualQuery

/**
 * Collects what a virtual collection's query is made of: the where clauses its files must match,
 * in the order added, and the order they are listed in (none: the request's own order).
 */
class VirtualQueryBuilder {
    val clauses = mutableListOf<WhereClause.Pair>()
    var orderBy: VirtualQuery.OrderBy? = null
}
