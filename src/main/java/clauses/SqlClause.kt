package clauses

import android.os.Parcelable

/**
 * A clause of a query with its SQL text.
 */
interface SqlClause : Parcelable {
    val sql: String
}
