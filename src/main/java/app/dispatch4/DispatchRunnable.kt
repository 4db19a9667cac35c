/*
 * Runs one of six deferred tasks chosen by type, casting token and what to the types that branch
 * expects and using kind as its integer argument, such as a string resource id, a request code or
 * a stream status. The toast branch shares ToastCompat.currentToast and its clear runnable across
 * runs, so each new toast replaces the last. A token or payload of the wrong type for the chosen
 * branch fails with a ClassCastException.
 */
package app.dispatch4

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Build
import android.widget.Toast
import app.util.Platform
import app.toast.ToastCallback
import app.toast.ToastCompat
import androidx.activity.result.contract.ActivityResultContract
import channel.StreamHandle
import f.k_2
import java.util.concurrent.CopyOnWriteArraySet
import logging.DebugLog
import stream.Repeater
import z0.j_2
import z0.l

internal class DispatchRunnable(
    private val kind: Int,
    private val type: Int,
    private val token: Any,
    private val what: Any?
) : Runnable {
    override fun run() {
        when (type) {
            2 -> {
                // Replaces the toast on screen with a new one built from a string resource
                val context = token as Context
                val label = what as Function1<Toast, Unit>
                // Cancelling first keeps at most one toast from this path on screen, and the
                // application context keeps the toast from holding an activity.
                ToastCompat.currentToast?.cancel()
                val toast = Toast.makeText(context.applicationContext, kind, Toast.LENGTH_SHORT)
                label(toast)
                if (Platform.isAtLeast(Build.VERSION_CODES.R)) {
                    toast.addCallback(ToastCallback())
                } else {
                    // When Platform.isAtLeast(R) is false no callback is added, so the timeout is
                    // kept by hand: LENGTH_SHORT gives 4000 ms, any other duration 7000 ms;
                    // removing the pending clear first stops an earlier toast's timer from firing
                    // early on this one.
                    val length = if (toast.duration == Toast.LENGTH_SHORT) 4 * 1000L else 7 * 1000L
                    val handler = Platform.mainHandler()
                    val clearRunnable = ToastCompat.clearToastRunnable
                    handler.removeCallbacks(clearRunnable.value)
                    Platform.mainHandler().postDelayed(clearRunnable.value, length)
                }
                toast.show()
                ToastCompat.currentToast = toast
            }
            3 -> {
                // Delivers a synchronous activity result to its registered callback, or keeps it pending
                val caller = token as k_2
                val output = (what as ActivityResultContract.SynchronousResult<*>).value
                // With no entry for kind in caller.a the result is dropped; with no callback in
                // caller.e it is parked in caller.f and the key leaves caller.g. A callback runs
                // only if the key is removed from caller.d, so it fires at most once per entry
                // there.
                val key = caller.a[kind]
                if (key != null) {
                    val info = caller.e[key]
                    if (info?.a == null) {
                        caller.g.remove(key)
                        caller.f.put(key, output)
                    } else {
                        val callback = info.a
                        if (caller.d.remove(key)) {
                            callback.d(output)
                        }
                    }
                }
            }
            4 -> {
                // Reports a failed intent sender launch as a cancelled result
                val caller = token as k_2
                val error = what as IntentSender.SendIntentException
                caller.a(kind, Activity.RESULT_CANCELED,
                        Intent()
                            .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                            .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", error))
            }
            1 -> {
                val repeater = (token as StreamHandle).stream as Repeater
                if (DebugLog.isEnabled()) DebugLog.debug(
                    repeater::class.java.simpleName, "(%x) Stream received (%s): %s",
                    System.identityHashCode(repeater), kind, what)
                // A kind of 1 goes to success; every other value, including 0, goes to failure.
                if (kind == 1) repeater.success(what)
                else repeater.failure(what)
            }
            0 -> {
                val dispatcher = token as DispatchLambda
                dispatcher.impl.dispatch(kind, what)
            }
            else -> {
                // Notifies every listener that has not been released yet
                val deliveryList = token as CopyOnWriteArraySet<l>
                val sender = what as j_2
                // Iterating a CopyOnWriteArraySet walks a snapshot, so entries added or removed by
                // sender during the loop do not disturb it. A kind of -1 skips the b.a call but
                // still sets c and invokes sender.
                for (registration in deliveryList) {
                    if (!registration.d) {
                        if (kind != -1) registration.b.a(kind)
                        registration.c = true
                        sender.invoke(registration.a)
                    }
                }
            }
        }
    }
}
