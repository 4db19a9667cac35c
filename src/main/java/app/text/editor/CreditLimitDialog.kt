package app.text.editor

import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

/**
 * Keeps the text editor's style tabs in step with its pager: a page that comes into view selects
 * its tab, shows or hides the text input and keyboard for it, and a style page gets the panel's
 * own height, since only the text page follows the keyboard.
 */
class CreditLimitDialog(
    val fragment: TextEditorFragment,
    val adapter: EditorPagerAdapter,
    val tabLayout: TabLayout,
) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        val tab = tabLayout.getTabAt(position)
        if (tab != null && !tab.isSelected) tab.select()
        if (position != 0) fragment.setPagerHeight(null)
        fragment.updatePagerVisibility()
    }
}
