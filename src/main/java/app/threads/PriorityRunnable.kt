package app.threads

import android.os.StrictMode

/** How a background task runs: at this thread [priority], with [threadPolicy] when set. */
class PriorityRunnable(@JvmField val priority: Int, @JvmField val threadPolicy: StrictMode.ThreadPolicy?)
