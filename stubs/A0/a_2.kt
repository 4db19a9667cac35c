// Stand-in for a minified library class: the immutable result built from a query builder, which
// keeps the builder's SQL text (the builder rejects a missing one before building).
package A0

import app.query2.g_2

class a_2(builder: g_2) {
    val sql: String = requireNotNull(builder.getSql())
}
