/*
 * Supplies lambdas for a main-looper Handler, the fixed values 500, 400 and 200, and a default
 * Task.
 */
package app.toast

import android.os.Handler
import android.os.Looper
import common.Task
import androidx.core.os.HandlerCompat as HandlerFactory

object ToastSupplier {
    @JvmField
    val mainHandler: () -> Handler = { HandlerFactory.createAsync(Looper.getMainLooper()) }

    @JvmField
    val delay500: () -> Long = { 500L }

    @JvmField
    val delay400: () -> Long = { 400L }

    @JvmField
    val delay200: () -> Long = { 200L }

    @JvmField
    val defaultSupplier: () -> Task = { Task(7) }
}
