package app.loading

import android.os.Handler
import android.os.Looper

/**
 * Shows loading messages one after another: [index] is the next message, and [runnable] is posted
 * on [handler] to show it.
 */
class MessageRotator {
    @JvmField var index: Int = 0
    @JvmField val handler: Handler = Handler(Looper.getMainLooper())
    lateinit var runnable: Runnable
}
