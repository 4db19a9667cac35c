package app.adjust

import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

/**
 * Keeps the tab strip on the page the user swiped to, and lets the page brought in refresh itself
 * from the current text.
 */
class TabSyncListener(private val owner: AdjustFragment, private val tabs: TabLayout) :
    ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        val tab = tabs.getTabAt(position)
        if (tab != null && !tab.isSelected) {
            tab.select()
        }
        owner.refreshVisibility()
    }
}
