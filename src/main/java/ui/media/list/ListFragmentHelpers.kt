package ui.media.list

import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.View
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import network.NetworkMonitor
import network.requireNetworkMonitor
import view.setVisibleOrHidden as setShownOrGone

/** Shows the view when [show], otherwise removes it from the layout (GONE). */
internal fun View.setVisibleOrHidden(show: Boolean) {
    setShownOrGone(visible = show)
}

/** The parcelable of type [T] stored under [key], or null. */
internal inline fun <reified T : Parcelable> Bundle.getCompat(key: String): T? =
    BundleCompat.getParcelable(this, key, T::class.java)

/** The nearest enclosing fragment of type [T], or null when none encloses this one. */
internal inline fun <reified T> Fragment.findParentFragment(): T? {
    var parent = parentFragment
    while (parent != null) {
        if (parent is T) return parent
        parent = parent.parentFragment
    }
    return null
}

/** The application's network monitor, for lists of online media. */
internal val Fragment.connectivityObserver: NetworkMonitor
    get() = requireContext().requireNetworkMonitor

/**
 * Scrolls smoothly to [position] at [millisPerInch] per inch (the platform scroller takes 25 ms),
 * so a slower value keeps the movement visible.
 */
internal fun RecyclerView.smoothScrollToPositionCompat(position: Int, millisPerInch: Float) {
    val manager = layoutManager ?: return
    val scroller = object : LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
            millisPerInch / displayMetrics.densityDpi
    }
    scroller.targetPosition = position
    manager.startSmoothScroll(scroller)
}
