package app.store

import android.database.Cursor
import java.util.function.Consumer

/**
 * Reads one row of a query, chosen by kind: kind 1 reads a data migration name and sets
 * [flags][0] when it is the overlay rebuild ("BUILD_OVERLAYS").
 */
class RowCallback(private val kind: Int, private val flags: Array<Boolean>) : Consumer<Cursor> {
    override fun accept(row: Cursor) {
        when (kind) {
            1 -> if (row.getString(0) == "BUILD_OVERLAYS") flags[0] = true
            else -> throw IllegalArgumentException("unknown row callback kind $kind")
        }
    }
}
