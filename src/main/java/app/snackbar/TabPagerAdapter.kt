package app.snackbar

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.ContentViewCallback

/**
 * The update prompt's snackbar: a bar at the bottom of [parent] holding [content]. The snackbar queue
 * shows and dismisses it through [callback]; [duration] is how long it stays (negative for the
 * length kinds, -2 until dismissed) and [hasAction] whether its action button is in use.
 */
class TabPagerAdapter(
    context: Context,
    private val parent: ViewGroup,
    content: View,
    private val contentViewCallback: ContentViewCallback,
) {
    /** The bar; its first child is [content]. */
    val view: FrameLayout = FrameLayout(context).apply { addView(content) }

    var duration: Int = -1

    @JvmField
    var hasAction: Boolean = false

    @JvmField
    val accessibilityManager: AccessibilityManager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    /** True while the bar is on screen. */
    val isShown: Boolean
        get() = view.parent != null

    /** What the snackbar queue calls to show this snackbar, or to dismiss it with an event. */
    inner class ManagerCallback {
        fun show() {
            if (isShown) return
            val params = if (parent is CoordinatorLayout) {
                CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .apply { gravity = Gravity.BOTTOM }
            } else {
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
            }
            parent.addView(view, params)
            contentViewCallback.animateContentIn(0, 0)
        }

        /** Takes the bar off screen; [event] tells why (1: its action was clicked). */
        fun dismiss(event: Int) {
            if (!isShown) return
            contentViewCallback.animateContentOut(0, 0)
            parent.removeView(view)
            lastDismissEvent = event
        }
    }

    @JvmField
    val callback = ManagerCallback()

    /** Why the bar was last dismissed, -1 before it was. */
    @JvmField
    var lastDismissEvent: Int = -1

    /** Dismisses the snackbar because its action was clicked. */
    fun dismissAfterAction() = callback.dismiss(DISMISS_EVENT_ACTION)

    companion object {
        const val DISMISS_EVENT_ACTION = 1

        /** The theme attributes of the snackbar's button and text styles. */
        @JvmField
        val BUTTON_STYLE_ATTRS = intArrayOf(
            com.google.android.material.R.attr.snackbarButtonStyle,
            com.google.android.material.R.attr.snackbarTextViewStyle,
        )
    }
}
