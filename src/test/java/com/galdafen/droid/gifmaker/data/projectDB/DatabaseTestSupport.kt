package com.galdafen.droid.gifmaker.data.projectDB

import org.robolectric.RuntimeEnvironment

/**
 * Closes and deletes the project database: the app's onCreate opens the one instance, and a test
 * must not get one left by an earlier test (pointing at an old data directory).
 */
fun resetProjectDatabase() {
    AppDatabase.instance?.close()
    AppDatabase.instance = null
    RuntimeEnvironment.getApplication().deleteDatabase("project_database")
}

/** Runs [block] on a worker thread, as Room refuses the main thread, and rethrows its failure. */
fun onWorker(block: () -> Unit) {
    var error: Throwable? = null
    val thread = Thread { try { block() } catch (e: Throwable) { error = e } }
    thread.start(); thread.join()
    error?.let { throw it }
}
