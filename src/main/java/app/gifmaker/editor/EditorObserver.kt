/*
 * Implements one LiveData observer whose reaction to each emission is chosen by the kind given at
 * construction, with target cast to the type that kind expects. Kind 0 wires up the frame editor's
 * two lists, header and buttons the first time it fires. Kind 1 syncs a shape effect page with the
 * emitted sticker. Kind 2 points the trim page at the view model's current sticker. Kind 3 hands
 * the value to a lambda, and any other kind loads or cancels ads on a Boolean.
 */
package app.gifmaker.editor

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.SimpleItemAnimator
import B3.j_2
import B3.k_2
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.editPage.manage.SnapEndLinearLayoutManager
import com.galdafen.droid.gifmaker.editPage.manage.SnapTopGridLayoutManager
import com.galdafen.droid.imagetrimmer.ImageTrimmerView
import app.sticker.StickerData
import app.sticker.PixelateFragment as ShapeEffectFragment
import app.sticker.TrimmerIconSticker as ShapeSticker
import stickers.Sticker as BaseSticker
import stickers.ImageSticker
import stickers.TextSticker as VideoSticker
import canvas.CanvasSticker as TimelineSticker
import app.trimmer.ScaleType as FrameRange
import app.videoframes.FrameMoveCallback
import app.media6.BitmapFrame
import app.util.AppUtils
import app.ads3.AdManager
import app.sticker2.TrimFragment
import app.dispatch6.DelegatingHandler

class EditorObserver(
    val kind: Int,
    val target: Any?,
) : Observer<Any?> {

    /** Observes the current sticker with [onSticker], which gets each sticker emitted (or null). */
    constructor(onSticker: (stickers.Sticker?) -> Unit) : this(3, onSticker)

    override fun onChanged(instance: Any?) {

        when (kind) {
            0 -> {
                val f = target as FrameEditFragment
                // isDirty is set to true at the end of this block, so the setup runs on the first
                // emission only; running it again would stack another item decoration on each
                // list.
                if (!f.isDirty) {
                    val adapterDataObserver = f.resultHandler
                    f.binding.selectedFramesList.layoutManager =
                        SnapEndLinearLayoutManager(f.requireContext(), 0).also { lm ->
                            lm.scrollSpeed = 500F
                        }
                    // Unregistering first keeps the observer from being registered twice; on the
                    // first run it is not registered yet, and the IllegalStateException that
                    // RecyclerView's observable throws in that case is swallowed.
                    try {
                        f.adapter.unregisterAdapterDataObserver(adapterDataObserver)
                    } catch (e: Exception) {
                    }
                    f.adapter.registerAdapterDataObserver(adapterDataObserver)
                    // the setter copies the list and refreshes the adapter
                    f.adapter.items = f.collectItems()

                    f.binding.selectedFramesList.setHasFixedSize(true)
                    f.binding.selectedFramesList.orientation = k_2.HORIZONTAL_LIST_WITH_HORIZONTAL_DRAGGING
                    f.binding.selectedFramesList.s(j_2.UP)
                    f.binding.selectedFramesList.t(j_2.UP)
                    f.binding.selectedFramesList.t(j_2.DOWN)
                    // The 12 dp gap is converted to pixels, and if the context is already gone the
                    // raw value 12 is used.
                    f.binding.selectedFramesList.addItemDecoration(
                        ItemSpacingDecoration(
                            f.context?.let { AppUtils.dpToPx(it, 12) } ?: 12, 0
                        )
                    )
                    f.binding.selectedFramesList.adapter = f.adapter
                    f.binding.selectedFramesList.setLongPressToStartDragging(true)
                    f.binding.selectedFramesList.adapter?.notifyDataSetChanged()
                    f.adapter.itemSelectListener = f.itemSelectListener
                    f.adapter.sourceObserver = f.sourceObserver

                    f.binding.selectedFramesList.setDragListener(f.dialogHandler)

                    // The same frame adapter is passed to the callback for both parameters, and
                    // the helper is kept on the fragment and attached to the frames grid, not to
                    // the selected-frames list.
                    val touchHelper = ItemTouchHelper(FrameMoveCallback(f.frameList, f.frameList))
                    f.touchHelper = touchHelper
                    touchHelper.attachToRecyclerView(f.binding.framesGrid)
                    f.binding.framesGrid.setHasFixedSize(true)
                    f.binding.framesGrid.layoutManager =
                        SnapTopGridLayoutManager(f.context, 4).also { lm ->
                            lm.scrollSpeed = 50F
                        }
                    // Without a context the colour list falls back to an empty list.
                    val colors = f.context?.resources?.getIntArray(R.array.paused_colors)
                    f.frameList.colorList = colors?.toList() ?: emptyList()
                    f.frameList.touchHelperHost = DelegatingHandler(9, f)
                    // Gives the grid a 3 dp gap, with the same raw-value fallback as the top list.
                    f.binding.framesGrid.addItemDecoration(
                        ItemSpacingDecoration(
                            f.context?.let { AppUtils.dpToPx(it, 3) } ?: 3, 2, 2
                        )
                    )
                    (f.binding.framesGrid.itemAnimator as SimpleItemAnimator?)?.g = false
                    f.binding.framesGrid.adapter = f.frameList
                    // Frames are reloaded only after the grid has its layout manager, decorations
                    // and adapter.
                    f.reloadFrames()
                    f.frameList.fragmentHost = BitmapFrame(f)
                    f.frameList.selectionListener = f.selectionListener
                    f.binding.framesGrid.addOnItemTouchListener(TouchDispatcher(0, f))
                    // The stored position is used to index frameIconIds below, so it must be a
                    // valid index into that array.
                    f.lastPosition = f.settingsViewModel.settings().selectedIconPosition
                    f.binding.headerButton.setOnClickListener(ClickDispatcher(0, f))
                    // Both counters are set before the header text is built.
                    f.totalCount = f.frameItems.size
                    f.selectedCount = f.countSelected()
                    f.binding.headerText.text = f.buildHeaderText()
                    f.binding.headerIcon.setImageResource(f.frameIconIds[f.lastPosition])
                    // Both buttons share one listener class, told apart by 0 for left and 1 for
                    // right.
                    f.binding.leftButton.setOnClickListener(FrameActionClickListener(f, 0))
                    f.binding.rightButton.setOnClickListener(FrameActionClickListener(f, 1))
                    f.isDirty = true
                }
            }

            1 -> {


                val f = target as ShapeEffectFragment
                // Emissions must be non-null stickers, because the cast to a non-null type throws
                // on null; stickers other than ShapeSticker are ignored.
                when (val item = instance as BaseSticker) {
                    is ShapeSticker -> {
                        f.currentSticker = item
                        // The effect and the shape are matched by kind against the sticker's
                        // colorIndex and styleIndex; when nothing matches, the previous selection
                        // stays.
                        f.effectList.find { it.kind == item.colorIndex }?.let { selected ->
                            f.selectedEffect = selected
                        }
                        f.shapeList.find { it.kind == item.styleIndex }?.let { selected ->
                            f.selectedShape = selected
                        }
                        f.updateSelectedItem()
                        if (f.isPreviewActive) {
                            f.refreshPreview()
                        }
                        // The first ShapeSticker seen fixes initialState, and later emissions
                        // never overwrite it, so it keeps the values from before any edit.
                        if (f.initialState == null) {
                            f.initialState = StickerData(
                                item.colorIndex, item.styleIndex, item.scaleFactor
                            )
                        }
                    }
                    else -> {
                    }
                }
            }

            2 -> {


                val f = target as TrimFragment
                val list = f.optionsAdapter

                // The page leaves its last sticker's listeners before the sticker lookup on every
                // emission, even when no sticker is selected.
                f.unregisterStickerListener()
                val sticker = f.viewModel.getCurrentSticker()
                sticker?.let {
                    f.selectedSticker = it
                    // The current sticker must also be a TimelineSticker, or this cast throws.
                    f.currentTimelineInfo = (it as TimelineSticker).frameRange()
                    val seekBar = f.binding.trimmerView as ImageTrimmerView
                    // With a start set, the bar spans start to end and end must then be non-null;
                    // without one it spans all frames, for example frameCount 30 gives 0 to 29.
                    val trim = f.currentTimelineInfo.start?.let { start ->
                        FrameRange(
                            0, start, f.currentTimelineInfo.start!!, 0,
                            f.currentTimelineInfo.end!!, f.currentTimelineInfo.end!!
                        )
                    } ?: FrameRange(
                        0, 0, 0, 0,
                        f.timelineFrameInput.frameCount() - 1, f.timelineFrameInput.frameCount() - 1
                    )
                    seekBar.setTrimData(trim)
                    // The timeline below opens on the sticker's own frames, all of them until set.
                    val last = f.timelineFrameInput.frameCount() - 1
                    val shown = f.currentTimelineInfo
                    // A missing rangeStart falls back to 0 and a missing rangeEnd to the last
                    // frame.
                    f.binding.timelineTrimmerView.setTrimData(FrameRange(
                        0, shown.rangeStart ?: 0, shown.rangeStart ?: 0, 0, shown.rangeEnd ?: last, shown.rangeEnd ?: last
                    ))

                    // The fragment subscribes to the sticker through the list that fits its type,
                    // and listenersAdded records this so a later emission without a sticker resets
                    // the trim.
                    when (it) {
                        is ImageSticker -> it.newBitmapListeners.add(f)
                        is VideoSticker -> it.textDrawable.boundViews.add(f)
                        is ShapeSticker -> it.boundViews.add(f)
                    }
                    f.listenersAdded = true

                    // Option items are chosen by sticker type: image, text, or the reverse menu
                    // for everything else.
                    val data = when (it) {
                        is ImageSticker -> f.trimMenuItems
                        is VideoSticker -> f.speedMenuItems
                        else -> f.reverseMenuItems
                    }
                    // The whole option list is swapped, so notifyDataSetChanged rebinds every row.
                    list.items = data
                    list.notifyDataSetChanged()
                    // The start and end handle drawables follow the same three-way split by
                    // sticker type as the menu items.
                    val sticker = when (it) {
                        is ImageSticker -> R.drawable.ic_start_trim_img
                        is VideoSticker -> R.drawable.ic_start_trim_vdo
                        else -> R.drawable.ic_start_trim_gif
                    }
                    val end = when (it) {
                        is ImageSticker -> R.drawable.ic_end_trim_image
                        is VideoSticker -> R.drawable.ic_end_trim_vdo
                        else -> R.drawable.ic_end_trim_gif
                    }
                    (f.binding.trimmerView as ImageTrimmerView).setLeftBarDrawable(
                        f.resources.getDrawable(
                            sticker, null
                        )!!
                    )
                    (f.binding.trimmerView as ImageTrimmerView).setRightBarDrawable(
                        f.resources.getDrawable(
                            end, null
                        )!!
                    )
                } ?: run {
                    // When no sticker is selected, the trim is reset only if listeners were
                    // attached before.
                    if (f.listenersAdded)  {
                        f.resetTrim()
                    }
                }
                Unit
            }

            3 -> {
                // Only the secondary constructor is sure to store a function here; any other
                // target built with kind 3 makes this call throw.
                @Suppress("UNCHECKED_CAST")
                (target as (stickers.Sticker?) -> Unit)(instance as stickers.Sticker?)
            }

            else -> {

                val f = target as AdManager
                // A true emission loads an ad only when none is already loaded; a false one
                // cancels pending expiry and timeout tasks.
                if (instance as Boolean) {
                    // A true emission needs a live context, because the non-null assertion throws
                    // if the context is gone.
                    val context = f.context!!
                    if (f.ad == null) {
                        f.loadAd(context)
                    }
                } else {

                    // Each task is removed from the handler and then cleared, so a later cancel
                    // does not act on a task that is already gone.
                    f.handler.let { h ->
                        f.expireTask?.let { h.removeCallbacks(it) }
                        f.expireTask = null
                        f.timeoutTask?.let { h.removeCallbacks(it) }
                        f.timeoutTask = null
                    }
                }
            }
        }
    }

}
