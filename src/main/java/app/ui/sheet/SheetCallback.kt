/*
 * Bottom sheet callback whose reaction is picked by callbackType, with owner cast to the matching
 * class on each event. Type 0 clears bound content from a HistorySheet when the state becomes 4 or
 * 5. Type 1 forwards slides to a ShareSheet and swaps its arrow icon. Type 2 unregisters itself
 * from a StickerPickerSheet's behavior after the first state change, and any other type cancels a
 * SheetDialog on state 5.
 */
package app.ui.sheet

import android.view.View
import android.widget.LinearLayout
import app.binding.MultiLayoutBinding
import app.layouts.PanelBinding
import com.galdafen.droid.gifmaker.R
import com.google.android.gms.internal.ads.ShareSheet
import sheets.SheetDialog
import sheets.SheetStateCallback
import sticker.picker.StickerPickerSheet

@Suppress("NOTHING_TO_INLINE")
class SheetCallback(val callbackType: Int, val owner: Any) : SheetStateCallback() {

    private fun ignoreSlide(view: View, f: Float) {
    }

    /**
     * Only type 1 uses the slide offset; every other type ignores it.
     */
    override fun onSlide(view: View, slideOffset: Float) {
        when (callbackType) {
            0 -> ignoreSlide(view, slideOffset)
            1 -> ShareSheet.onSlide(owner as ShareSheet, slideOffset)
            2 -> ignoreSlide(view, slideOffset)
            else -> ignoreSlide(view, slideOffset)
        }
    }

    override fun onStateChanged(state: Int, view: View) {
        when (callbackType) {
            0 -> {
                val historySheet = owner as HistorySheet
                // Resetting closed lets bindBottomSheetContent run again; the content view is
                // removed only when a non-null payload shows that something was bound.
                if ((state == 4 || state == 5)) {
                    if (historySheet.payload != null) {
                        ((historySheet.binding as MultiLayoutBinding).firstView as LinearLayout).removeView(
                            historySheet.holder as View
                        )
                    }
                    historySheet.payload = null
                    historySheet.holder = null
                    historySheet.closed = false
                }
            }

            1 -> {
                val panelBinding = (owner as ShareSheet).editorBinding as PanelBinding
                when (state) {
                    3 -> panelBinding.imageView.setImageResource(R.drawable.ic_arrow_down)
                    4 -> panelBinding.imageView.setImageResource(R.drawable.ic_arrow_up)
                }
            }

            2 -> {
                val stickerPickerSheet = owner as StickerPickerSheet
                // Removing this callback during its own state change makes it react to one change
                // per registration.
                stickerPickerSheet.dismissPending = false
                (stickerPickerSheet.serverInfoLazy.value as StickerPickerSheet?)
                    ?.getBottomSheetBehavior()?.removeBottomSheetCallback(this)
            }

            else -> if (state == 5) {
                (owner as SheetDialog).cancel()
            }
        }
    }
}
