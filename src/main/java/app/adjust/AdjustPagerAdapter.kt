/*
 * Supplies one adjustment page per title. It chooses the fragment class by position, passes the
 * title in the page's arguments under feature_name, and keeps the page in adjustmentFragments for
 * AdjustFragment.refreshVisibility.
 */
package app.adjust

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.p0_2

class AdjustPagerAdapter(fm: FragmentManager, val adjustments: Array<String>): p0_2(fm) {

    override fun getCount(): Int {
        return adjustments.size
    }

    // Keeps each created page so the host fragment can refresh the current one.
    val adjustmentFragments = arrayOfNulls<BaseAdjustFragment>(adjustments.size)

    override fun getItem(position: Int): Fragment {
        // The class depends only on position, not on the title. Positions past 6 give null, which
        // the final !! turns into a NullPointerException.
        val fragment = when (position) {
            0 -> SeekBarFragment()
            1 -> SingleSliderFragment()
            2 -> ColorFragment()
            3 -> SeekBarPairFragment()
            4 -> MultiSliderFragment()
            5 -> RangeSeekBarFragment()
            6 -> AlignFragment()
            else -> null
        }

        // A later call for the same position replaces the stored page.
        adjustmentFragments[position] = fragment

        adjustmentFragments[position]?.let {
            val bundle = Bundle().apply {
                putString("feature_name", adjustments[position])
            }
            it.arguments = bundle
        }

        return adjustmentFragments[position]!!
    }


}
