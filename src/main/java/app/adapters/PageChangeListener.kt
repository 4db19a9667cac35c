/*
 * Reacts to ViewPager2 page events according to id. Id 0 keeps an EditFragment's selected index,
 * frame label and scroll state current. Id 1 calls b(false) on arg for selection and scroll-state
 * changes. Id 2 forwards every event, in order, to a list of other callbacks held in arg. Other
 * ids refresh the shown editor page when a page is selected. The no-argument constructor builds
 * the forwarding form with an empty list of capacity 3.
 */
package app.adapters

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.player.events.FilterAction
import editor.BaseEditFragment
import editor.EditorFragment
import com.google.android.gms.internal.ads.kL
import java.util.ArrayList
import java.util.ConcurrentModificationException

class PageChangeListener(val id:Int, val arg:Any): ViewPager2.OnPageChangeCallback(){
    constructor():this(2,ArrayList<ViewPager2.OnPageChangeCallback>(3))
    override fun onPageSelected(position: Int) {
        when(id){
            0->{
                arg as EditFragment
                // Posting runs the filter action after this callback returns rather than inside
                // it.
                arg.binding.viewPager.post(FilterAction(arg, position, 3))
            }

            1->{
                (arg as kL).b(false)
            }

            2->{
                // Changing the list during the loop surfaces as ConcurrentModificationException,
                // which is rethrown as IllegalStateException with it as the cause.
                try {
                    (arg as ArrayList<ViewPager2.OnPageChangeCallback>).forEach {
                        it.onPageSelected(position)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }

            else->{
                arg as EditorFragment
                val binding = arg.binding
                val viewPager: ViewPager2 = binding.contentView as ViewPager2
                // FragmentStateAdapter tags its fragments "f" followed by the item id, which by
                // default equals the position, so this finds the page now shown; pages not yet
                // loaded are skipped.
                val fragment: BaseEditFragment? = arg.childFragmentManager.findFragmentByTag("f" + viewPager.currentItem) as BaseEditFragment?
                if (fragment!=null && fragment.isLoaded){
                    fragment.refresh()
                }
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        when(id){
            0->{
                arg as EditFragment
                // Stored so EditFragmentClickListener opens its popup only while the pager is
                // idle.
                arg.pageState = state
            }

            1->{
                (arg as kL).b(false)
            }

            2->{
                try {
                    (arg as ArrayList<ViewPager2.OnPageChangeCallback>).forEach {
                        it.onPageScrollStateChanged(state)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }

            else->{

            }
        }
    }

    /**
     * Id 1 and the other ids do nothing while scrolling.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when(id){
            0->{
                arg as EditFragment
                // onPageScrolled reports the leftmost visible page, so the index follows it during
                // a swipe and ends on the page the pager settles on.
                arg.selectedIndex = position
                val frameItems = arg.frameFragment?.frameItems
                if (frameItems != null) {
                    val frameData = frameItems[position]
                    arg.binding.selectButton.isSelected = frameData.selected
                    // The number label shows only for selected frames; INVISIBLE hides it without
                    // giving up its layout space.
                    arg.binding.frameNumberText.text = "${arg.frameNumbers[arg.selectedIndex]}"
                    arg.binding.frameNumberText.visibility = if (frameData.selected) View.VISIBLE else View.INVISIBLE
                }
            }

            2->{
                try {
                    (arg as ArrayList<ViewPager2.OnPageChangeCallback>).forEach {
                        it.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }

            else->{

            }
        }
    }
}
