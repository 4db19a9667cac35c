/*
 * Deferred UI step for BackgroundFragment, posted to a view and chosen by action. Action 0 scrolls
 * the item list to the top. Any other value clears the tooltip on every tab.
 */
package background

import androidx.appcompat.widget.TooltipCompat

class BackgroundTaskRunnable(val fragment: BackgroundFragment, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                fragment.backgroundBinding.titleView.scrollToPosition(0)
            }
            else -> {
                val tabLayout = fragment.backgroundBinding.thumbView
                for (i in 0 until tabLayout.tabCount) {
                    tabLayout.getTabAt(i)?.view?.let {
                        TooltipCompat.setTooltipText(it, null)
                    }
                }
            }
        }
    }

}
