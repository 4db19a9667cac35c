/*
 * Collects the parts of one WHERE clause for a column and chain, then builds a WhereClause from
 * them. Callers set a comparison through contains or excludeGifs, optionally add nested clauses to
 * clauses (often inside the lambda constructor), and finally call build.
 */
package app.sqlfilter

import com.galdafen.droid.common.database.query.clause.params.chain.Chain
import com.galdafen.droid.common.database.query.clause.params.column.Column
import com.galdafen.droid.common.database.query.clause.params.comparison.StringComparison
import com.galdafen.droid.common.database.query.clause.params.operator.Operator
import com.galdafen.droid.common.database.query.clause.params.value.StringValue
import com.galdafen.droid.common.database.query.clause.where.WhereClause
import parcel.creators2.Comparison
import app.crash.CrashReporter

class WhereClauseBuilder(val column: String, val chain: Chain) {
    var comparison: Comparison? = null
    val clauses = arrayListOf<WhereClause>()

    constructor(
        column: String,
        chain: Chain,
        action: WhereClauseBuilder.() -> Unit
    ) : this(column, chain) {
        // The lambda runs after the properties are set up, so it can assign comparison and add to
        // clauses.
        action(this)
    }

    fun build(): WhereClause {
        // When no comparison was set, the exception goes to CrashReporter.reportAndThrow instead
        // of a clause being built.
        val cmp = comparison ?: CrashReporter.reportAndThrow(
            IllegalArgumentException("Invalid where clause. No valid comparison found!"),
            "WhereClause"
        )
        return WhereClause(
            column = Column(column),
            chain = chain,
            comparison = cmp,
            clauseChain = clauses.map { it.copy() }
        )
    }

    fun contains(value: String) {
        // Puts % on each side of the value for a substring match; each call replaces any earlier
        // comparison.
        comparison = StringComparison(Operator.LIKE, StringValue(value, "%", "%"))
    }

    fun excludeGifs() {
        // Same pattern as contains but with NOT LIKE on "image/gif", so rows whose column holds
        // that text are left out.
        comparison = StringComparison(operator = Operator.NOT_LIKE, value = StringValue("image/gif", "%", "%"))
    }
}
