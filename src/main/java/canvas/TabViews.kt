package canvas

import com.google.android.material.tabs.TabLayout
import tabs.TabItem
import tabs.TabSelectedListener

// Material's TabLayout members under the minified names the ratio page calls.

/** The view that draws the tab in its TabLayout (TabLayout.Tab.view), null once the tab is removed. */
val TabItem.tabView: TabLayout.TabView?
    get() = view

/** A new tab for this layout (newTab). */
fun TabLayout.j(): TabItem = newTab()

/** Adds [tab] at the end (addTab). */
fun TabLayout.b(tab: TabItem) {
    addTab(tab)
}

/** The tab at [index], or null (getTabAt). */
fun TabLayout.i(index: Int): TabItem? = getTabAt(index)

/** Selects [tab], moving the indicator when [updateIndicator] (selectTab). */
fun TabLayout.m(tab: TabItem?, updateIndicator: Boolean) {
    selectTab(tab, updateIndicator)
}

/** Tells [listener] of tab selections (addOnTabSelectedListener). */
fun TabLayout.a(listener: TabSelectedListener) {
    addOnTabSelectedListener(listener)
}
