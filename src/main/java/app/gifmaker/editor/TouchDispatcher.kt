/*
 * Watches item touches on a RecyclerView without ever taking them: every branch of
 * onInterceptTouchEvent returns false, so the list keeps its own scrolling and dragging, and
 * onTouchEvent is never called for this listener. The kind given at construction picks the
 * reaction. Kind 0 clears the frame editor's popup and selection when a touch begins. Kinds 1 and
 * 2 hold a bottom sheet's K flag at false during a gesture, and any other kind resets active
 * trackers when a gesture is cancelled.
 */
package app.gifmaker.editor

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.ads.ShareSheet
import app.ui.sheet.HistorySheet
import app.ui.sheet.K
import com.google.android.material.bottomsheet.BottomSheetBehavior
import picker.support.PickerDispatcher

class TouchDispatcher(
    val kind: Int,
    val target: Any,
) : RecyclerView.OnItemTouchListener {

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean =
        when (kind) {
            0 -> {
                val f = target as FrameEditFragment
                // Only ACTION_DOWN acts, so the popup and the selection are cleared once at the
                // start of each gesture, not on every move.
                if (e.action == MotionEvent.ACTION_DOWN) {
                    f.popupController.dismissPopup()
                    f.adapter.clearSelection()
                }
                false
            }
            1 -> {
                val f = target as HistorySheet
                val sheet = f.behavior as BottomSheetBehavior<*>
                // K is set to false on every event and back to true only on ACTION_UP, so it stays
                // false from the first touch until the finger lifts.
                sheet.K = false
                when (e.action) {
                    MotionEvent.ACTION_UP -> sheet.K = true
                }
                false
            }
            2 -> {
                val f = target as ShareSheet
                val sheet = f.behavior
                sheet.K = false
                when (e.action) {
                    MotionEvent.ACTION_UP -> sheet.K = true
                }
                false
            }
            else -> {
                val f = target as PickerDispatcher
                // actionMasked drops the pointer index bits, so a cancel is caught in multi-touch
                // gestures too; only trackers that are active get reset.
                if (e.actionMasked == MotionEvent.ACTION_CANCEL) {
                    f.trackers.forEach {
                        if (it.isActive()) {
                            it.reset()
                        }
                    }
                }
                false
            }
        }

    private fun updateFlagD(disallow: Boolean) {}

    private fun updateFlagB(disallow: Boolean) {}

    private fun updateFlagF(disallow: Boolean) {}

    private fun updateFlagG(disallow: Boolean) {}

    private fun handleTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        when (kind) {
            0 -> {

            }

            1 -> {


            }

            2 -> {

            }
            else -> {


            }
        }
    }

    /**
     * Child requests to stop interception are ignored, which is harmless because this listener
     * never intercepts.
     */
    override fun onRequestDisallowInterceptTouchEvent(disallow: Boolean) {}

}
