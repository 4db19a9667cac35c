/*
 * Builds a tabbed panel of text adjustment pages. createContent fills the title list and inflates
 * a view pager. It gives the pager an AdjustPagerAdapter over those titles and links pager swipes
 * to categoryTab through TabSyncListener. onViewCreated adds one tab per title in the same order,
 * so tab position, pager index and adapter position agree. Tab taps reach the pager through
 * onTabSelected. reset only refreshes the page on screen. adjustments is lateinit, so
 * onViewCreated relies on createContent having set it first.
 */
package app.adjust

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galdafen.droid.gifmaker.R
import com.google.android.material.tabs.TabLayout
import app.viewbinding.ItemFpsBinding
import app.tabs.TabItem
import app.text.editor.TabSelectionListener
import app.text.editor.TabbedFragment

class AdjustFragment: TabbedFragment(), TabSelectionListener {

    lateinit var adjustmentviewpagerBinding: ItemFpsBinding
    lateinit var adjustAdapter: AdjustPagerAdapter
    lateinit var adjustments: Array<String>

    override fun createContent(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {

        // Seven titles. Their order decides which title each position's page receives from
        // AdjustPagerAdapter.getItem, though not which fragment class it gets.
        adjustments = arrayOf(
            getString(R.string.color),
            getString(R.string.text_outline),
            getString(R.string.background),
            getString(R.string.text_border),
            getString(R.string.text_shadow),
            getString(R.string.text_glow),
            getString(R.string.align),
        )


        adjustmentviewpagerBinding = inflater.inflate(R.layout.adjustment_viewpager, container, false).let { ItemFpsBinding(it as ViewGroup, it, 12) }
        adjustAdapter = AdjustPagerAdapter(childFragmentManager, adjustments)
        adjustmentviewpagerBinding.viewPager.let {
            it.adapter = adjustAdapter
            it.addOnPageChangeListener(TabSyncListener(this, categoryTab))
        }
        return adjustmentviewpagerBinding.root
    }

     fun refreshVisibility(){
        val currentItem = adjustmentviewpagerBinding.viewPager.currentItem

         if (currentItem >= 0) {
            // The adapter fills an entry only when it creates that page, so the entry can still be
            // null; in that case nothing is refreshed.
            val currentFragment = adjustAdapter.adjustmentFragments[currentItem]

            if(currentFragment != null && currentFragment.isRefreshable()){
                currentFragment.onRefresh()
                // Once refreshed, alignable pages such as AlignFragment and ColorFragment get
                // their textView hidden, and other pages show it.
                currentFragment.textView.visibility =
                  if(currentFragment.isAlignable()) View.GONE else View.VISIBLE
            }
        }

     }

    override fun onTabSelected(tab: TabItem) {
        adjustmentviewpagerBinding.viewPager.setCurrentItem(
            tab.position,
            true)
    }

    override fun reset() {
        refreshVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        categoryAddButton.visibility = View.GONE
        // Keeps the current unselected text colour and uses lightBlue only for the selected tab;
        // if no colour list is set, the colours are left as they are.
        categoryTab.tabTextColors?.defaultColor?.let {
            categoryTab.setTabTextColors(it, resources.getColor(R.color.lightBlue, null))
        }

        for(tab in adjustments){
            val newTab = categoryTab.newTab().apply {
                setText(tab)
            }

            categoryTab.addTab(newTab)
        }
    }
}
