package app.tabs

import androidx.viewpager.widget.ViewPager
import app.text.editor.TextEditorFragment
import com.galdafen.droid.gifmaker.R
import com.google.android.material.tabs.TabLayout
import editor.EditorFragment

/**
 * Tab selection of a tabbed panel; [kind] picks the panel [target]:
 * 2: the text editor: the selected tab shows its page of the style pager.
 * 3: the preview editor: the selected tab becomes its selected edit option (kept in its saved state).
 */
class TabSelectedListener2(val kind: Int, val target: Any?) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        when (kind) {
            2 -> {
                val pager = (target as TextEditorFragment).view?.findViewById<ViewPager>(R.id.vp_container) ?: return
                if (pager.currentItem != tab.position) pager.currentItem = tab.position
            }
            3 -> (target as EditorFragment).currentState = tab.position
            else -> throw IllegalArgumentException("kind $kind")
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab) = onTabSelected(tab)
}
