package touch

import android.view.MotionEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import sticker.picker.StickerPickerSheet

/**
 * Shares drags between the sticker grid of [sheet] and the sheet itself: the sheet can be dragged
 * down only while the grid shows its first row, so a drag down in a scrolled grid scrolls the
 * grid back up instead of closing the sheet.
 */
class GridTouchListener(
    private val sheet: StickerPickerSheet,
    private val layoutManager: GridLayoutManager,
) : RecyclerView.SimpleOnItemTouchListener() {

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN || e.actionMasked == MotionEvent.ACTION_MOVE) {
            val atTop = layoutManager.findFirstCompletelyVisibleItemPosition() <= 0
            sheet.getBottomSheetBehavior()?.isDraggable = atTop
        }
        return false
    }
}
