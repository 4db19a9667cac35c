package app.mediafilter

import app.sqlfilter.WhereClauseBuilder
import com.galdafen.droid.common.database.query.clause.params.chain.Chain
import com.galdafen.droid.common.database.query.clause.where.WhereClause
import virtual.VirtualQueryBuilder

/**
 * The mime-type filters of the picker's media requests; [kind] selects one.
 * Kinds 8 and 9 fill a virtual collection's query (its files: images that are not GIFs, or GIFs).
 * Kind 10 narrows an image request to images that are not GIFs; kinds 11 and 12 to GIFs only.
 */
class MediaFilter(private val kind: Int) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (kind) {
            8 -> (p1 as VirtualQueryBuilder).clauses.add(
                WhereClause.Pair(Chain.NONE, WhereClauseBuilder(MIME_TYPE, Chain.NONE) { excludeGifs() }.build())
            )
            9 -> (p1 as VirtualQueryBuilder).clauses.add(
                WhereClause.Pair(Chain.NONE, WhereClauseBuilder(MIME_TYPE, Chain.NONE) { contains(GIF_MIME_TYPE) }.build())
            )
            10 -> (p1 as WhereClauseBuilder).excludeGifs()
            11, 12 -> (p1 as WhereClauseBuilder).contains(GIF_MIME_TYPE)
            else -> throw IllegalArgumentException("Unknown media filter kind $kind")
        }
    }

    companion object {
        private const val MIME_TYPE = "mime_type"
        private const val GIF_MIME_TYPE = "image/gif"
    }
}
