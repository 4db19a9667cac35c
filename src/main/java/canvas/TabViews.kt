package canvas

import com.google.android.material.tabs.TabLayout
import tabs.TabItem

/** The view that draws the tab in its TabLayout (TabLayout.Tab.view), null once the tab is removed. */
val TabItem.tabView: TabLayout.TabView?
    get() = view
