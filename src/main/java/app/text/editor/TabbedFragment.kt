/*
 * Base fragment that inflates a tabbed block (tab strip, action button, root layout) and appends
 * the subclass's content below the tabs. onCreateView must run before getView or any tab field is
 * read, because all three view fields are lateinit and are set only there. The fragment itself
 * listens for tab selection.
 */
package app.text.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import app.dispatch42.DispatchRunnable
import tabs.TabSelectedListener
import app.ui2.BaseFragment
import com.galdafen.droid.gifmaker.R
import com.google.android.material.tabs.TabLayout

/**
 * A base fragment that shows a category tab strip above the content supplied by [createContent].
 */
abstract class TabbedFragment : BaseFragment(), TabSelectedListener {
    private lateinit var rootLayout: LinearLayout
    lateinit var categoryAddButton: ImageButton
    lateinit var categoryTab: TabLayout

    /**
     * Returns the inner root layout, not the inflated block that onCreateView returns, and throws
     * if read before onCreateView.
     */
    final override fun getView(): View = rootLayout

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val tabbedLayout = inflater.inflate(R.layout.view_block_tabbed, container, false)
        rootLayout = tabbedLayout.findViewById(R.id.tabbedRoot)
        categoryAddButton = tabbedLayout.findViewById(R.id.tabbedActionButton)
        categoryTab = tabbedLayout.findViewById(R.id.tabbedTabLayout)

        // Tabs are wired before createContent runs, so subclasses can already use categoryTab
        // while they build content.
        initTabs(categoryTab)

        val content = createContent(inflater, rootLayout)
        rootLayout.addView(content)
        return tabbedLayout
    }

    private fun initTabs(tabLayout: TabLayout) {
        tabLayout.addOnTabSelectedListener(this)
        tabLayout.setTabRippleColor(null)
        // Posted rather than run inline, so it runs only after the tab layout is attached and laid
        // out.
        tabLayout.post(DispatchRunnable(8, this))
    }

    /**
     * The result is added to the root layout as its child. It must be non-null and must not
     * already have a parent, or addView throws.
     */
    abstract fun createContent(inflater: LayoutInflater, container: ViewGroup?): View?

}
