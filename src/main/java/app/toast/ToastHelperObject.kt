package app.toast

import android.content.Context

/** Toast entry points of the picker; both post the toast through [showToast]. */
object ToastHelper {
    @JvmStatic
    fun showToast(context: Context, textResId: Int) = app.toast.showToast(context, textResId)

    @JvmStatic
    fun show(context: Context, textResId: Int) = app.toast.showToast(context, textResId)
}
