package app.dispatch3

import android.app.Application

/**
 * The two posted steps of recreating an activity through the framework: kind 21 marks the activity
 * thread being recreated on the lifecycle callbacks; any other kind unregisters the callbacks from
 * the application.
 */
class ScheduleTask(private val kind: Int, private val first: Any, private val second: Any?, private val flag: Boolean) :
    Runnable {
    constructor(kind: Int, first: Any, second: Any?) : this(kind, first, second, false)

    override fun run() {
        when (kind) {
            21 -> (first as androidx.core.app.d_2).a = second
            else -> (first as Application).unregisterActivityLifecycleCallbacks(second as androidx.core.app.d_2)
        }
    }
}
