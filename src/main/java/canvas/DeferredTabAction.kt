/*
 * Deferred step that RatioPickerFragment posts onto a view's message queue. It reaches back into
 * the fragment's binding, so it must run after createContent has set that binding.
 */
package canvas

import com.google.android.material.tabs.TabLayout
import tabs.TabItem

class DeferredTabAction(val owner: RatioPickerFragment, val action: Int) : Runnable {

    // 0 goes over the views of all tabs; any other value scrolls the list to the selection
    override fun run() {
        when (action) {
            0 -> {
                val tabLayout = owner.binding.firstView as TabLayout
                for (index in 0 until tabLayout.tabCount) {
                    val tabItem: TabItem? = tabLayout.i(index)
                    if (tabItem != null) {
                        val target = tabItem.tabView
                        if (target != null) {
                            // A null tooltip text removes the tooltip from each tab view; a null
                            // tab or a null tab view is skipped.
                            androidx.appcompat.widget.TooltipCompat.setTooltipText(target, null)
                        }
                    }
                }
            }
            else -> {
                owner.scrollToSelectedTab()
            }
        }
    }
}
