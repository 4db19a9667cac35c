// Stand-in for Play services' AppSetIdClient (com.google.android.gms.appset, not served here) under
// a minified name: asks for the app set id, answered through a Task.
package appset

import com.google.android.gms.tasks.Task

interface AppSetClient {
    /** Starts reading the app set id; the task completes with it. */
    fun requestAppSetId(): Task<*>
}
