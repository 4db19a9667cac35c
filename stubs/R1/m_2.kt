// Stand-in for the minified invalidation tracker type (androidx.room.InvalidationTracker under a
// minified name). It is the real tracker and also keeps the names of the tables it watches.
package R1

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase

class m_2(
    private val db: RoomDatabase,
    shadowTablesMap: Map<String, String>,
    viewTables: Map<String, Set<String>>,
    vararg tableNames: String,
) : InvalidationTracker(db, shadowTablesMap, viewTables, *tableNames) {
    val tables: Array<out String> = tableNames

    /** The part of the tracker that knows the watched tables (Room's trigger-based tracker): this one. */
    val implementation: m_2
        get() = this

    /** Where the live queries of [db] are made (Room's InvalidationLiveDataContainer). */
    val liveDataContainer: LiveDataContainer by lazy { LiveDataContainer(db) }

    /** Throws when one of [names] is no table this tracker watches (names are compared ignoring case). */
    fun validateTableNames(names: Array<out String>) {
        for (name in names) {
            if (tables.none { it.equals(name, ignoreCase = true) }) {
                throw IllegalArgumentException("There is no table with name $name")
            }
        }
    }

    /** The database whose live queries a container makes (Room keeps its container internal). */
    class LiveDataContainer(val database: RoomDatabase)
}
