// Reaches the members of androidx.coordinatorlayout's CoordinatorLayout (private there) and of
// androidx.core's WindowInsetsCompat that the first commit's insets listener reads under minified
// names: the last insets the layout took (U), whether it draws the status bar background (V_3),
// the insets' implementation (a) and top system window inset (d), and a child's behavior (a).
package app.dispatch6

import androidx.core.view.WindowInsetsCompat
import V.z0_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import java.lang.reflect.Field

private fun coordinatorField(name: String): Field =
    CoordinatorLayout::class.java.getDeclaredField(name).apply { isAccessible = true }

/** CoordinatorLayout.mLastInsets. */
internal var CoordinatorLayout.U: WindowInsetsCompat?
    get() = coordinatorField("mLastInsets").get(this) as WindowInsetsCompat?
    set(value) {
        coordinatorField("mLastInsets").set(this, value)
    }

/** CoordinatorLayout.mDrawStatusBarBackground. */
internal var CoordinatorLayout.V_3: Boolean
    get() = coordinatorField("mDrawStatusBarBackground").getBoolean(this)
    set(value) {
        coordinatorField("mDrawStatusBarBackground").setBoolean(this, value)
    }

/** The insets' implementation. */
internal val WindowInsetsCompat.a: z0_2
    get() = z0_2(this)

/** The top system window inset (getSystemWindowInsetTop). */
@Suppress("DEPRECATION")
internal fun WindowInsetsCompat.d(): Int = systemWindowInsetTop

/** The child's behavior (LayoutParams.getBehavior). */
internal val CoordinatorLayout.LayoutParams.a: CoordinatorLayout.Behavior<*>?
    get() = behavior
