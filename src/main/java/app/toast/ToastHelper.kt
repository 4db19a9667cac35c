/*
 * showToast posts a DispatchRunnable with the no-op default action to ToastCompat's handler, so
 * the work runs later rather than inside the call.
 */
package app.toast

import android.content.Context
import android.widget.Toast
import app.dispatch4.DispatchRunnable
import common.Task

val toastDelay: Lazy<Task> = lazy(ToastSupplier.defaultSupplier)
fun showToast(context: Context, resId: Int) {
        ToastCompat.handler().post(DispatchRunnable(resId, 2, context, ToastAction.defaultAction))
    }
var currentToast: Toast? = null
