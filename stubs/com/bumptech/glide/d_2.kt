// Stand-in for a minified helper class that the schema check calls to read a table's shape from an
// open connection (androidx.room.util.TableInfo.read under a minified name); it hands on to the real
// TableInfo.read.
package com.bumptech.glide

import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import tableinfo.ShareSettingsFragment

object d_2 {
    /** Reads the columns, foreign keys and indices that [tableName] has in the database. */
    @JvmStatic
    fun x(connection: SQLiteConnection, tableName: String): ShareSettingsFragment =
        ShareSettingsFragment(TableInfo.read(connection, tableName))
}
