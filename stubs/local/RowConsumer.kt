// Stand-in for Firestore's row callback (util.Consumer<Cursor>), not served here.
package local

import android.database.Cursor

fun interface RowConsumer {
    fun accept(row: Cursor)
}
