/*
 * Creates a framework open helper from a configuration whose receiver field holds the database
 * name and whose lock field holds the callback; a missing callback or a null or empty name throws
 * IllegalArgumentException.
 */
package app.database

import android.content.Context
import callbacks.OpenHelperCallback
import framework.FrameworkOpenHelper
import sqlite.OpenHelper
import sqlite.OpenHelperFactory
import app.query2.ScreenStateReceiver

class SqliteOpenHelperFactory(val context: Context) : OpenHelperFactory {
    override fun create(configuration: ScreenStateReceiver): OpenHelper {
        val context: Context = context
        // These are nullable casts, so a field of another type throws ClassCastException before
        // either check runs.
        val name = configuration.receiver as String?
        val callback = configuration.lock as OpenHelperCallback?
            ?: throw IllegalArgumentException("Must set a callback to create the configuration.")
        require(!name.isNullOrEmpty()) {
            "Must set a non-null database name to a configuration that uses the no backup directory."
        }
        ScreenStateReceiver(context, name, callback, true, true)
        return FrameworkOpenHelper(context, name, callback, true, true)
    }
}
