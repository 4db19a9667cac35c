package storage

import androidx.sqlite.db.SupportSQLiteOpenHelper

/** A database that builds the open helper for the configuration it is given. */
fun interface StorageDatabase {
    fun createHelper(config: DatabaseConfig): SupportSQLiteOpenHelper
}
