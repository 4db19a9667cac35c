// Stand-in for Play services' task continuation (com.google.android.gms.tasks.Continuation), not served here.
package continuation

import com.google.android.gms.tasks.Task

fun interface TaskContinuation {
    fun then(task: Task<*>): Any?
}
