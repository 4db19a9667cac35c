// Stand-in for the minified invalidation tracker type (androidx.room.InvalidationTracker under a
// minified name). It is the real tracker and also keeps the names of the tables it watches.
package R1

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase

class m_2(
    database: RoomDatabase,
    shadowTablesMap: Map<String, String>,
    viewTables: Map<String, Set<String>>,
    vararg tableNames: String,
) : InvalidationTracker(database, shadowTablesMap, viewTables, *tableNames) {
    val tables: Array<out String> = tableNames
}
