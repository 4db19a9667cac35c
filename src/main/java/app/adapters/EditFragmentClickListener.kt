/*
 * Handles single clicks for two buttons of an EditFragment, chosen by id. Id 0 deletes the current
 * frame through the active frame fragment and then dismisses the fragment. Any other id builds an
 * alignment popup menu anchored on the clicked view and stores it in the fragment's alignPopup.
 * The fragment receives the chosen menu items, and a PopupDismissListener receives the dismissal.
 */
package app.adapters

import android.text.Layout
import android.text.SpannableString
import android.text.style.AlignmentSpan
import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import app.media2.ClickListener
import com.galdafen.droid.gifmaker.R

class EditFragmentClickListener(val arg:EditFragment, val id: Int): ClickListener() {
    override fun onSingleClick(v: View) {
        when(id){
            // If there is no active frame fragment, the delete is skipped, but the fragment is
            // still dismissed.
            0->{
                arg.activeFrameFragment?.deleteCurrentFrame()
                arg.dismiss()
            }

            else->{
                // The popup opens only while the pager is idle, so a tap during a swipe or settle
                // does nothing; PageChangeListener id 0 keeps pageState current.
                if (arg.pageState==ViewPager2.SCROLL_STATE_IDLE) {
                    arg.binding.popupOverlay.isVisible = true
                    // The themed wrapper gives the popup the overlap-anchor offset style instead
                    // of the fragment's own theme.
                    val wrapper = ContextThemeWrapper(arg.requireContext(), R.style.popupMenuOverlapAnchorOffset)
                    arg.alignPopup = PopupMenu(wrapper, v)
                    arg.alignPopup?.setOnMenuItemClickListener(arg)
                    arg.alignPopup?.inflate(R.menu.activity_main_popup_menu)
                    arg.alignPopup?.setOnDismissListener(PopupDismissListener(arg))
                    // Both titles span the whole text with ALIGN_NORMAL; the findItem results are
                    // asserted non-null, so the inflated menu must contain align_left and
                    // align_right.
                    arg.alignPopup!!.menu.findItem(R.id.align_left)!!.apply {
                        val s = SpannableString(arg.getString(R.string.left))
                        s.setSpan(AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL), 0, s.length, 0)
                        title = s
                    }
                    arg.alignPopup!!.menu.findItem(R.id.align_right)!!.apply {
                        val s = SpannableString(arg.getString(R.string.right))
                        s.setSpan(AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL), 0, s.length, 0)
                        title = s
                    }
                    arg.alignPopup!!.show()
                }
            }
        }
    }
}
