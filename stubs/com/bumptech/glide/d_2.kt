// Stand-in for a minified helper class d_2. u, v and w are the default bodies of the view-binding
// hooks (binding destroyed, binding created, window insets applied) that fragments call through
// super: they check their arguments and leave the binding as it is. x reads a table's shape from an
// open connection (androidx.room.util.TableInfo.read) for the project database's schema check.
package com.bumptech.glide

import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import tableinfo.ShareSettingsFragment

object d_2 {
    /** Default of onDestroyBinding. */
    @JvmStatic
    fun u(binding: Any?) {
        if (binding == null) throw NullPointerException("binding")
    }

    /** Default of onBindingCreated. */
    @JvmStatic
    fun v(binding: Any?) {
        if (binding == null) throw NullPointerException("binding")
    }

    /** Default of onBindingWindowInsets. */
    @JvmStatic
    fun w(binding: Any?, windowInsets: Any?) {
        if (binding == null) throw NullPointerException("binding")
        if (windowInsets == null) throw NullPointerException("windowInsets")
    }

    /** Reads the columns, foreign keys and indices that [tableName] has in the database. */
    @JvmStatic
    fun x(connection: SQLiteConnection, tableName: String): ShareSettingsFragment =
        ShareSettingsFragment(TableInfo.read(connection, tableName))
}
