package file.picker.collector

import app.sqlfilter.WhereClauseBuilder
import com.galdafen.droid.common.database.query.clause.params.chain.Chain
import com.galdafen.droid.common.database.query.clause.params.column.Column
import com.galdafen.droid.common.database.query.clause.params.comparison.StringComparison
import com.galdafen.droid.common.database.query.clause.params.operator.Operator
import com.galdafen.droid.common.database.query.clause.params.value.StringValue
import com.galdafen.droid.common.database.query.clause.where.WhereClause
import com.galdafen.droid.picker.provider.vendor.local.data.collection.LocalMediaCollection
import com.galdafen.droid.picker.provider.vendor.local.data.collection.param.LocalCollectionType
import java.io.File

/**
 * Matches the column against the directory of each physical collection: the first directory is
 * the builder's own comparison, each further one a clause chained with OR, every path bound as an
 * argument of `LIKE ?` with a trailing `%`.
 */
internal fun WhereClauseBuilder.startsWithAny(collections: List<LocalMediaCollection>) {
    val prefixes = collections.mapNotNull { collection ->
        (collection.collectionType as? LocalCollectionType.Physical)?.directory?.path?.let { it.trimEnd(File.separatorChar) + File.separator }
    }
    prefixes.forEachIndexed { index, prefix ->
        val comparison = StringComparison(Operator.LIKE, StringValue(prefix, null, "%"))
        if (index == 0) this.comparison = comparison
        else clauses += WhereClause(Column(column), Chain.OR, comparison, emptyList())
    }
}
