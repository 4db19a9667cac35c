// Members of served library classes that DispatchRunnable calls: androidx.fragment's
// Fragment.getEnterTransitionCallback (package-private there, so called by reflection).
package app.dispatch2

import androidx.core.app.SharedElementCallback
import androidx.fragment.app.Fragment

private val enterTransitionCallback =
    Fragment::class.java.getDeclaredMethod("getEnterTransitionCallback").apply { isAccessible = true }

/** The shared element callback set for the fragment's enter transition, if any. */
internal fun Fragment.getEnterTransitionCallback(): SharedElementCallback? =
    enterTransitionCallback.invoke(this) as SharedElementCallback?
