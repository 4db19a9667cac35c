package app.keyboard

import android.app.Activity
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow

/**
 * Measures the soft keyboard of [activity]: an invisible popup as tall as the window is resized by
 * the keyboard, and the part of the screen below its visible frame is the keyboard's height.
 * [observer] is told each new height. The popup is shown with [start] once the window has a
 * token, and [dismiss] stops the measuring.
 */
class KeyboardHeightProvider(val activity: Activity) : PopupWindow(activity), ViewTreeObserver.OnGlobalLayoutListener {

    var observer: KeyboardHeightObserver? = null

    private val popupView = View(activity)
    private var keyboardHeight = 0

    init {
        contentView = popupView
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        inputMethodMode = INPUT_METHOD_NEEDED
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(0))
        popupView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    /** Shows the measuring popup over [parent] (the decor view) unless it already shows. */
    fun start(parent: View) {
        if (!isShowing && parent.windowToken != null) {
            showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0)
        }
    }

    override fun onGlobalLayout() {
        val visible = Rect()
        popupView.getWindowVisibleDisplayFrame(visible)
        val screenHeight = activity.resources.displayMetrics.heightPixels
        val height = (screenHeight - visible.bottom).coerceAtLeast(0)
        if (height != keyboardHeight) {
            keyboardHeight = height
            observer?.onKeyboardHeightChanged(height)
        }
    }

    override fun dismiss() {
        popupView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        observer = null
        super.dismiss()
    }
}
