// Members of served library classes that DispatchRunnable calls under their minified names:
// lifecycle-process's ProcessLifecycleOwner registry (G), started counter (d), resumed counter (e),
// pause-sent flag (i) and stop-sent flag (v); the fields are private there, so read by reflection.
package app.dispatch42

import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner

private fun ownerField(name: String) =
    ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }

private val startedCounter = ownerField("startedCounter")
private val resumedCounter = ownerField("resumedCounter")
private val pauseSent = ownerField("pauseSent")
private val stopSent = ownerField("stopSent")

/** The registry the process lifecycle events go to. */
internal val ProcessLifecycleOwner.G: LifecycleRegistry
    get() = lifecycle as LifecycleRegistry

/** How many activities are started. */
internal val ProcessLifecycleOwner.d: Int
    get() = startedCounter.getInt(this)

/** How many activities are resumed. */
internal val ProcessLifecycleOwner.e: Int
    get() = resumedCounter.getInt(this)

/** Whether ON_PAUSE has been sent since the last resume. */
internal var ProcessLifecycleOwner.i: Boolean
    get() = pauseSent.getBoolean(this)
    set(value) = pauseSent.setBoolean(this, value)

/** Whether ON_STOP has been sent since the last start. */
internal var ProcessLifecycleOwner.v: Boolean
    get() = stopSent.getBoolean(this)
    set(value) = stopSent.setBoolean(this, value)
