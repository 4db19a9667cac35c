// Stand-in for a minified consumer of the rows of a query.
package delay

import android.database.Cursor

fun interface RowConsumer {
    fun accept(cursor: Cursor)
}
