// Stand-in for the minified base class of the generated database (androidx.room.RoomDatabase under a
// minified name and with minified names for the members the generated class overrides). It hands
// every call on to the real androidx.room.RoomDatabase.
package R1

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

abstract class C_2 : RoomDatabase() {

    /** The auto migrations of the schema (RoomDatabase.getAutoMigrations). */
    abstract fun h(autoMigrationSpecs: LinkedHashMap<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration>

    /** The auto migration specs the schema needs (RoomDatabase.getRequiredAutoMigrationSpecs). */
    abstract fun l(): Set<Class<out AutoMigrationSpec>>

    /** Builds the delegate that creates, opens and validates the schema. */
    abstract fun e(): H_2

    /** Builds the invalidation tracker over the database's tables. */
    abstract fun d(): m_2

    /** The type converters each DAO needs (RoomDatabase.getRequiredTypeConverters). */
    abstract fun m(): Map<Class<*>, List<Class<*>>>

    override fun getAutoMigrations(
        autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> = h(LinkedHashMap(autoMigrationSpecs))

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = l()

    override fun createOpenDelegate(): RoomOpenDelegateMarker = e()

    override fun createInvalidationTracker(): InvalidationTracker = d()

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> = m()

    /** Deletes every row of every table the invalidation tracker watches. */
    override fun clearAllTables() {
        val tracker = invalidationTracker as m_2
        performClear(false, *tracker.tables)
    }

    /** Called by the open delegate with each newly opened connection. */
    fun onConnectionOpened(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }

    /** The invalidation tracker over the database's tables (RoomDatabase.getInvalidationTracker). */
    fun getTableTracker(): m_2 = invalidationTracker as m_2
}
