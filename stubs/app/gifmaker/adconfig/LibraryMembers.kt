// Members of served library classes that TaggedWrapper calls under their minified names: Material's
// NavigationBarView item-selected listener (w; private there, so read by reflection).
package app.gifmaker.adconfig

import com.google.android.material.navigation.NavigationBarView

private val selectedListener =
    NavigationBarView::class.java.getDeclaredField("selectedListener").apply { isAccessible = true }

/** The listener told when a navigation item is selected, if one is set. */
internal val NavigationBarView.w: NavigationBarView.OnItemSelectedListener?
    get() = selectedListener.get(this) as NavigationBarView.OnItemSelectedListener?
