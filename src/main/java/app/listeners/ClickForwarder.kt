package app.listeners

import android.view.View
import app.snackbar.TabPagerAdapter

/** A snackbar's action button; kind 6 runs the action's [listener], then dismisses the snackbar. */
class ClickForwarder(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val listener: View.OnClickListener,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            6 -> {
                listener.onClick(v)
                (target as TabPagerAdapter).dismissAfterAction()
            }
            else -> throw IllegalStateException("No click forwarding of kind $kind")
        }
    }
}
