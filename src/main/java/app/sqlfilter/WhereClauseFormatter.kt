/*
 * Turns a WhereClause into one of three outputs chosen by kind. A kind of 0 gives the selection
 * arguments, 1 gives SQL with placeholders, and any other value gives SQL with the values written
 * inline. Both SQL forms write the column, operator and value, then append each chained clause
 * prefixed by its chain keyword through ChainPrefixer.
 */
package app.sqlfilter

import com.galdafen.droid.common.database.query.clause.params.comparison.ListNumberComparison
import com.galdafen.droid.common.database.query.clause.params.operator.Operator
import com.galdafen.droid.common.database.query.clause.where.WhereClause

class WhereClauseFormatter(
    private val clause: WhereClause,
    private val kind: Int,
) : () -> Any {

    /**
     * Returns Any, so callers must cast to a list or a String according to the kind they passed.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> {//args
                ArrayList<Any?>().apply {
                    // The clause's own arguments come first, then those of each chained clause in
                    // list order, the same order in which kind 1 writes its parts.
                    addAll(clause.comparison.value.selectionArgs)
                    if (clause.clauseChain.isNotEmpty()) {
                        for (cl in clause.clauseChain) {
                            addAll(cl.selectionArgs)
                        }
                    }
                }
            }

            1 -> {//selectionSql
                buildString {
                    append(clause.column)
                    append(" ")
                    append(clause.comparison.operator.value)
                    // NULL and NOT_NULL get no space after the operator; their value text is still
                    // appended.
                    if (clause.comparison.operator != Operator.NULL &&
                        clause.comparison.operator != Operator.NOT_NULL
                    ) {
                        append(" ")
                    }
                    // BETWEEN always emits two placeholders, for example "size BETWEEN ? AND ?".
                    if (clause.comparison.operator == Operator.BETWEEN) {
                        append("? AND ?")
                    } else {
                        append(clause.comparison.value.selectionSql)
                    }

                    // Each chained clause is added after a space, with NONE turned into AND, for
                    // example "mime NOT LIKE ? AND name LIKE ?".
                    if (clause.clauseChain.isNotEmpty()) {
                        //chain with prev clause.
                        append(clause.clauseChain.joinToString(
                            separator = " ",
                            prefix = " ",
                            transform = ChainPrefixer.SELECTION_PREFIX
                        ))
                    }
                }
            }

            else -> {//sql
                buildString {
                    append(clause.column)
                    append(" ")
                    append(clause.comparison.operator.value)
                    if (clause.comparison.operator != Operator.NULL &&
                        clause.comparison.operator != Operator.NOT_NULL
                    ) {
                        append(" ")
                    }
                    // Only a ListNumberComparison writes bounds here; for example, values [10, 20]
                    // give "BETWEEN 10 AND 20".
                    if (clause.comparison.operator == Operator.BETWEEN) {
                        (clause.comparison as? ListNumberComparison)?.let { n ->
                            append(n.value.value[0])
                            append(" AND ")
                            append(n.value.value[1])
                        }
                    } else {
                        append(clause.comparison.value.sql)
                    }

                    if (clause.clauseChain.isNotEmpty()) {
                        //chain with prev clause.
                        append(clause.clauseChain.joinToString(
                            separator = " ",
                            prefix = " ",
                            transform = ChainPrefixer.SQL_PREFIX
                        ))
                    }
                }
            }
        }
    }
}
