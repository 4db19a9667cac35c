/*
 * Runs one of two jobs on the fragment's tab layout: mode 0 removes the tooltip from every tab
 * view, and any other mode selects the tab stored in savedTabPosition.
 */
package app.ui.tabs

import com.galdafen.droid.gifmaker.creategif.fragment.GifFragment
import com.google.android.material.tabs.TabLayout

class TabLayoutRunnable(val fragment: GifFragment, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val tabLayout = fragment.binding.tabLayout as TabLayout
                val tabCount = tabLayout.tabCount
                for (index in 0 until tabCount) {
                    val tab = tabLayout.getTabAt(index)
                    if (tab != null) {
                        tab.view?.let { androidx.appcompat.widget.TooltipCompat.setTooltipText(it, null) }
                    }
                }
            }
            else -> {
                val position = fragment.savedTabPosition
                val tabLayout = fragment.binding.tabLayout as TabLayout
                // getTabAt returns null for a position outside 0 until tabCount, so a saved
                // position that is out of range selects nothing.
                val targetTab = tabLayout.getTabAt(position)
                targetTab?.select()
            }
        }
    }
}
