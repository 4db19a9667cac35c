// Stand-in for Media3's ExoPlayerImplInternal under the app's name: delivers player messages on
// their own thread's handler (TaskRunnable kind 10).
package app.player.events

import android.os.Handler
import app.tasks.TaskRunnable

class PlayerInternal {
    /** Posts [message] to run on [handler]'s thread. */
    fun deliver(handler: Handler, message: PlayerMessage) {
        handler.post(TaskRunnable(this, message))
    }
}
