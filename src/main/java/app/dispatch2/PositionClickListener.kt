/*
 * Handles a click on one list row by looking up the item at the position captured when the
 * listener was made, then acting on it according to kind. The actions are selecting a keyword,
 * applying a tag category, choosing a pixelate effect or style, changing playback speed, or
 * passing the position to an item callback. The position is not re-read at click time.
 */
package app.dispatch2

import android.view.View

import callbacks.ItemCallback

import com.talletia.cloudgyf.DelegateManager

import java.util.ArrayList

import keywordevents.KeywordListener

import app.adapters.MultiViewAdapter as KeywordAdapter

import pixelate.CategoryType
import app.sticker.PixelateAdapter
import pixelate.PixelateItem
import pixelate.PixelateScreen

import taglist.TagAdapter

import tagscreen.TagCategoryHolder
import tagscreen.TagLayout

/**
 * Only the fallback branch accepts a null owner, through a safe cast; every numbered kind casts
 * owner directly and throws on null.
 */
class PositionClickListener(val owner: Any?, val position: Int, val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // The element at position must be a String; with no listener set, the safe call skips
            // the lookup entirely.
            3 -> (owner as KeywordAdapter).apply {
                val keywordListener: KeywordListener? =
                    source as KeywordListener?
                keywordListener?.onKeywordSelected(
                    (items as ArrayList<*>)[position] as String,
                )
            }

            2 -> (owner as TagAdapter).apply {
                val categoryHolder = holder as TagCategoryHolder
                val backgroundTagsEngine =
                    delegateManager as DelegateManager
                // The tag at position is resolved through the delegate to a label; a null label
                // leaves the tag panel unchanged.
                val categoryTag = backgroundTagsEngine.getITagDelegate((tags as ArrayList<*>)[position]).label()
                if (categoryTag != null) {
                    val tagPanel = (categoryHolder.layout as TagLayout).tagPanel
                    tagPanel.applyCategory(categoryTag)
                }
            }

            1 -> (owner as PixelateAdapter).apply {
                val screen = host.screen as PixelateScreen
                val categoryType: CategoryType = screen.currentCategoryType
                val effect = CategoryType.Effect
                // Effect and style each keep their own selected item; the current category decides
                // which one the tap is compared with.
                val selectedAdjust = if ((categoryType == effect)) {
                    screen.selectedEffect
                } else {
                    screen.selectedStyle
                }
                val mAdjust: PixelateItem = screen.pixelateAdapter.items[position] as PixelateItem
                // Selecting a different item marks it in the adapter and redraws both its row and
                // the previously selected row. It is then stored in the matching slot and its
                // level pushed to the filter, which must be non-null. Effect changes refresh and
                // then set intensity to 0.3; style changes rebuild before refreshing.
                if (selectedAdjust != mAdjust) {
                    screen.pixelateAdapter.let {
                        it.selectedItem = mAdjust
                        it.notifyItemChanged(position)
                    }
                    if (selectedAdjust != null) {
                        screen.pixelateAdapter.let { adapter ->
                            adapter.notifyItemChanged(
                                adapter.items.indexOf(selectedAdjust),
                            )
                        }
                    }
                    if (screen.currentCategoryType == effect) {
                        screen.selectedEffect = mAdjust
                        screen.pixelateFilter!!.let {
                            it.effectValue = mAdjust.level()
                            it.refresh()
                        }

                        screen.pixelateFilter!!.intensity = 0.3f
                    } else {
                        screen.selectedStyle = mAdjust
                        screen.pixelateFilter!!.let {
                            it.styleValue = mAdjust.level()
                            it.rebuild()
                            it.refresh()
                        }
                    }
                } else {
                    // Tapping the already selected effect opens the effect panel if it is hidden;
                    // tapping the selected style again does nothing.
                    if (screen.currentCategoryType == effect) {
                        if (!(screen.isEffectPanelShown)) {
                            screen.showEffectPanel()
                        }
                    }
                }
            }

            0 -> (owner as PickerAdapter).apply {
                val playerControls = ref as PlayerControls
                val selected = selectedPosition
                // Speed changes only when a different row is tapped, but the window closes in
                // every case.
                if (position != selected) {
                    PlayerControls.applySpeed(playerControls, (items as FloatArray)[position])
                }
                playerControls.settingsWindow.dismiss()
            }

            else -> (owner as ItemCallback?)?.onItemClick(position)
        }
    }
}
