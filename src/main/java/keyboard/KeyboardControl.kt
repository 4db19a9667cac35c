package keyboard

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Hides the soft keyboard of a view. */
object KeyboardControl {
    /**
     * Hides the keyboard shown for [view] and then runs [afterHidden]. When the view is not
     * attached yet (no window token), it tries again on the view's next frame, up to [attempts]
     * times; with [force] the keyboard is hidden even if it was shown explicitly.
     */
    @JvmStatic
    fun dismiss(view: View, force: Boolean, afterHidden: Runnable, attempts: Int) {
        val token = view.windowToken
        if (token == null) {
            if (attempts > 0) view.post { dismiss(view, force, afterHidden, attempts - 1) }
            return
        }
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(token, if (force) 0 else InputMethodManager.HIDE_NOT_ALWAYS)
        afterHidden.run()
    }
}
