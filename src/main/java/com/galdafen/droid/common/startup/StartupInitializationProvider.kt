/*
 * Keeps a process-wide reference to the Application. When the system creates this content
 * provider, onCreate stores the application context in a volatile companion property that other
 * code can read. The provider serves no data: every query, type lookup, insert, delete and update
 * throws.
 */
package com.galdafen.droid.common.startup

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

class StartupInitializationProvider : ContentProvider() {

    companion object {

        /**
         * Volatile so the value written in onCreate is visible to readers on other threads. It
         * stays null until onCreate has run, and only this class can assign it.
         */
        @Volatile
        var application: Application? = null
            private set
    }

    override fun onCreate(): Boolean {
        // A provider with no context cannot supply the Application, so this fails at once.
        val context = context ?: error("Something went wrong. No context found.")
        application = context.applicationContext as Application
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // error() throws IllegalStateException, so any caller that treats this as a real data
        // source crashes here.
        error("Not allowed.")
    }

    override fun getType(uri: Uri): String? {
        error("Not allowed.")
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        error("Not allowed.")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        error("Not allowed.")
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        error("Not allowed.")
    }
}
