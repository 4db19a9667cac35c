/*
 * Supplies fragments for the text editor's style pager, one per position up to the count given at
 * construction. Positions 0 to 3 each build a new fragment of a fixed type, and every built
 * fragment is also stored in an array of that size.
 */
package app.text.editor

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.p0_2
import app.base.BaseController
import app.adjust.AdjustFragment
import app.gifmaker.font.FontPickerFragment
import app.template.TemplateSelectionFragment

class EditorPagerAdapter(context: Context, fm: FragmentManager, private val pagerChildCount: Int) : p0_2(fm) {
    private val fragments = arrayOfNulls<Fragment>(pagerChildCount)

    override fun getCount(): Int {
        return pagerChildCount
    }

    /**
     * A new fragment is built on every call. Any position above 3 gives null, and the `!!` on the
     * return then throws, so the count must stay at 4 or less.
     */
    override fun getItem(position: Int): Fragment {
        val f = when (position) {
            0 -> BaseController()
            1 -> FontPickerFragment()
            2 -> AdjustFragment()
            3 -> TemplateSelectionFragment()
            else -> null
        }
        fragments[position] = f
        return fragments[position]!!
    }
}
