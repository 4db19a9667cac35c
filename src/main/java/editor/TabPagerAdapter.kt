/*
 * Pages follow EditOption ordinals: the count is the enum's size, and position n is values()[n].
 * The exhaustive when fails to compile until a new option gets a page.
 */
package editor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.crop.CropRatioFragment
import app.fps.FpsFragment
import edit.rotateflip.FlipFragment
import edit.rotateflip.RotateFragment

/** The preview editor's pager: one page per [EditOption], in the options' order. */
class TabPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = EditOption.values().size

    /**
     * Each call returns a new fragment, as FragmentStateAdapter requires.
     */
    override fun createFragment(position: Int): Fragment = when (EditOption.values()[position]) {
        EditOption.TRIM -> TrimRangeFragment()
        EditOption.CROP -> CropRatioFragment()
        EditOption.ROTATE -> RotateFragment()
        EditOption.FLIP -> FlipFragment()
        EditOption.SPEED -> FpsFragment()
    }
}
