/*
 * Routes clicks from many screens through one View.OnClickListener: actionType picks a branch, and
 * target and payload are cast in that branch to the types it expects, so a listener built with
 * mismatched objects fails with ClassCastException only when clicked. Most branches write a
 * selection or setting into a fragment, activity or adapter and then ask it to redraw: filter
 * groups, AI keywords and suggestions, picker colors, text case, sticker edit buttons, GIF styles,
 * adjustments and frame rate. The only timing state is the last-handled timestamp kept in
 * VideoUtils for the sticker-button branch. Any actionType outside 0 to 12 falls into the
 * frame-rate branch.
 */
package app.editor.adapters

import adapters.Category
import adapters.OnImageLoadingListener as GridItem
import adapters.MultiViewAdapter as GridItemAdapter
import wellevex.ui.KeywordAdapter2
import wellevex.ui.SuggestionItem
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import app.adapter2.ObjectAdapter
import app.adapters.MultiViewAdapter
import app.adjust.AlignFragment
import app.adjust.CaseOption as Alignment
import app.binding.DialogBinding
import android.view.View.OnClickListener as DelegateClickListener
import app.dispatch2.PickerAdapter as PickerHolder
import app.dispatch6.DelegatingHandler
import app.editor.adjustment.AdjustmentAdapter
import app.editor.adjustment.AdjustmentType
import app.editor.adjustment.AdjustmentViewHolder
import app.fps.FpsFragment
import app.fps.FpsViewModel
import app.gifmaker.adconfig.TaggedWrapper
import app.media2.VideoUtils
import app.media4.GifPanelState
import app.media4.PanelButton as GifStyle
import app.media4.StyleHolder
import app.picker.grid.GridPickerFragment
import app.picker.grid.PickerType
import app.resources.SourceResetObserver
import app.sticker2.EditButton
import app.sticker2.TrimFragment
import app.sticker2.TrimViewHolder
import appcontext.AppContextHolder
import com.galdafen.droid.gifmaker.aiGifGenerator.AiGifGeneratorActivity
import com.galdafen.droid.gifmaker.aiGifGenerator.data.Keyword
import com.galdafen.droid.gifmaker.application.MyApplication
import com.galdafen.droid.gifmaker.editPage.EditActivity
import com.galdafen.droid.gridpicker.GridPicker
import com.google.firebase.messaging.p_2
import filter.FilterCategoryItem
import app.editor.clicks.BaseFullScreenEditFragment as FullScreenFragment
import com.galdafen.droid.gridpicker.model.ColorItem
import com.galdafen.droid.gridpicker.model.GradientItem
import callbacks.ModerationCallback
import app.snackbar.TabPagerAdapter as ResultListener
import sheets.BottomSheetContent
import app.util.Options as MetadataHolder
import stickers.CanvasEffect
import stickers.ImageSticker
import stickers.TextSticker
import numbers.MathUtil

class ClickActionListener(val actionType: Int, val target: Any, val payload: Any) : View.OnClickListener {

    /**
     * The tag argument is discarded; only actionType, target and payload are kept.
     */
    constructor(tag: Int, actionType: Int, target: Any, payload: Any) : this(actionType, target, payload)

    /**
     * Shortcut for the grid picker branch: actionType is fixed to 7, the adapter becomes the
     * target and the item the payload, and the position is not stored.
     */
    constructor(adapter: GridItemAdapter, position: Int, item: GridItem) : this(7, adapter, item)

    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                val adapter = target as EditorItemAdapter
                val group = payload as FilterCategoryItem
                // The adapter's listener must be an ObjectAdapter that wraps the FilterFragment
                // owning both the category list and the effect list.
                val fragment = (adapter.listener as ObjectAdapter).wrapped as FilterFragment
                fragment.selectedGroup.set(group)
                // The category list is redrawn so the newly set group shows as selected, then the
                // effect list is switched to that group's items before scrolling to the selected
                // effect.
                fragment.categoryAdapter.notifyDataSetChanged()
                fragment.effectAdapter.items = group.items
                fragment.effectAdapter.notifyDataSetChanged()
                fragment.scrollToSelectedItem()
            }
            1 -> {
                val item = target as DialogBinding
                val dialog = payload as Dialog
                // A checked box means the user opted out, so the stored flag is the inverse:
                // checked writes false and unchecked writes true. apply() writes asynchronously,
                // and the dialog closes either way.
                val showDialog = !item.checkBox.isChecked
                val application = MyApplication.instance
                val editor = AppContextHolder.getAppContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit()
                editor.putBoolean("manage_screen_reset_dialog_enabled", showDialog).apply()
                dialog.dismiss()
            }
            2 -> {
                val activity = target as AiGifGeneratorActivity
                val keyword = payload as Keyword
                activity.removeKeyword(keyword)
                activity.refreshViews()
            }
            3 -> {
                val adapter = target as KeywordAdapter2
                val keyword = payload as Keyword
                val callback = adapter.selectionCallback
                // With no selection callback the click does nothing. Otherwise the click toggles
                // the keyword: a keyword that is already selected is removed, and any other
                // keyword is added.
                if (callback != null) {
                    val activity = callback.activity as AiGifGeneratorActivity
                    if (activity.selectedKeywords.contains(keyword)) {
                        activity.removeKeyword(keyword)
                    } else {
                        var index: Int? = null
                        // Only one art style keyword can be selected; it replaces the previous one in place
                        if (activity.currentKeywordCategory.isArtStyle()) {
                            val existingStyle = activity.artStyleKeyword
                            if (existingStyle != null) {
                                // The old style's index is read before removeKeyword, and the new
                                // keyword is inserted at that index below; e.g. an old style found
                                // at index 1 leads to selectedKeywords.add(1, keyword).
                                index = activity.selectedKeywords.indexOf(existingStyle)
                                activity.removeKeyword(existingStyle)
                            }
                            activity.artStyleKeyword = keyword
                        }
                        if (index != null) {
                            activity.selectedKeywords.add(index, keyword)
                        } else {
                            // Outside the art style case, or when no style was chosen before, the
                            // keyword is appended to the end.
                            activity.selectedKeywords.add(keyword)
                        }

                        // Only the keyword's own row is redrawn, and only when it belongs to the
                        // category currently shown; keywords from other categories skip the
                        // adapter update.
                        if (activity.currentKeywordCategory.keywords.contains(keyword)) {
                            activity.keywordAdapter.notifyItemChanged(
                                activity.currentKeywordCategory.keywords.indexOf(
                                    keyword
                                )
                            )
                        }
                    }
                    activity.refreshViews()
                }
            }
            4 -> {
                val adapter = target as MultiViewAdapter
                val item = payload as SuggestionItem
                // The adapter's items field is expected to hold a TaggedWrapper around the
                // activity; when it is null the suggestion is dropped.
                val wrapper = adapter.items as TaggedWrapper?
                if (wrapper != null) {
                    val activity = wrapper.value as AiGifGeneratorActivity
                    val binding = activity.binding
                    val editText = binding.keywordInput
                    // Suggestions are joined with one space unless the field is empty, e.g. the
                    // text "cat" plus the suggestion "dog" becomes "cat dog".
                    if (editText.text.isNullOrEmpty()) {
                        editText.append(item.text)
                    } else {
                        editText.append(" ${item.text}")
                    }
                }
            }
            5 -> {
                val adapter = target as MultiViewAdapter
                val keyword = payload as Keyword
                // Returns silently when the adapter has no source handler, so the keyword is not
                // delivered.
                val wrapper = adapter.source as DelegatingHandler? ?: return
                val sheet = wrapper.target as BottomSheetContent
                sheet.onKeywordSelected(keyword)
            }
            6 -> {
                val callback = target as ResultListener
                val listener = payload as DelegateClickListener
                // The wrapped listener runs first, then the snackbar is dismissed with event 1 (its
                // action was clicked).
                listener.onClick(v)
                callback.callback.dismiss(1)
            }
            7 -> {
                val adapter = target as GridItemAdapter
                val item = payload as GridItem
                // Nothing happens unless the adapter carries a ModerationCallback and the picker
                // has a selection listener.
                val callback = adapter.tertiary as ModerationCallback?
                if (callback != null) {
                    val picker = (callback.owner as PickerHolder).data as GridPicker
                    val category = callback.category as Category
                    val gridItemListener = picker.onSelectionListener
                    if (gridItemListener != null) {
                        val holder = gridItemListener as StyleHolder
                        val fragment = holder.fragment as GridPickerFragment
                        val colorDefined: Int?
                        val gradientDefine: Array<Int>?
                        when (fragment.type) {
                            PickerType.COLOR -> {
                                colorDefined = (item as ColorItem).color
                                gradientDefine = null
                            }
                            PickerType.GRADIENT -> {
                                gradientDefine = (item as GradientItem).colors
                                colorDefined = null
                            }
                            PickerType.PATTERN -> {
                                throw ClassCastException()
                            }
                        }
                        // The picked item becomes the picker's selection, which updateSelection marks.
                        fragment.selectedColor = colorDefined
                        fragment.selectedGradientColors = gradientDefine
                        val listener = fragment.selectionListener
                        if (listener != null) {
                            when (fragment.type) {
                                PickerType.COLOR -> {
                                    val fromColor = colorDefined
                                    if (fromColor != null) {
                                        // Select the first model whose color matches the picked one
                                        for (model in listener.colorModels) {
                                            // A model matches when the first entry of its
                                            // colorData colors equals the picked color; models
                                            // without colorData never match.
                                            if (fromColor == model.colorData?.let { data -> data.colors[0] }) {
                                                listener.selectModel(model)
                                                listener.refreshColors()
                                                break
                                            }
                                        }
                                    }
                                }
                                PickerType.GRADIENT -> {
                                    val fromGradient = gradientDefine
                                    if (fromGradient != null) {
                                        // Select the first model whose gradient matches the picked one
                                        for (model in listener.gradientModels) {
                                            // Gradients must match element by element and in the
                                            // same order; contentEquals is false when the model's
                                            // colors are null.
                                            if (fromGradient.contentEquals(model.colorData?.colors)) {
                                                listener.selectModel(model)
                                                listener.refreshGradients()
                                                break
                                            }
                                        }
                                    }
                                }
                                PickerType.PATTERN -> {
                                }
                            }
                        }
                        // This runs even when the fragment has no selection listener or no model
                        // matched above.
                        fragment.updateSelection(false, false)
                    }
                }
            }
            8 -> {
                val holder = target as MetadataHolder
                val fragment = payload as AlignFragment
                // Cycle to the next alignment, wrapping around to the first
                val newPosition = if ((holder.item as Alignment).ordinal + 1 == Alignment.values().size) 0 else (holder.item as Alignment).ordinal + 1
                val valueAtIndex = Alignment.values()[newPosition]
                holder.item = valueAtIndex
                (fragment.binding.titleView as ImageView).setImageResource(valueAtIndex.icon)
                val editText = fragment.listener
                if (editText != null) {
                    // The new alignment's titleCase becomes the text's case mode, and the display
                    // text is recomputed from it before the host activity is told of the edit.
                    // Without a host the text data still changes.
                    val align = (holder.item as Alignment).titleCase
                    val textData = editText.textData
                    textData.caseMode = align
                    val displayText = textData.transformText()
                    textData.displayText = displayText
                    if (editText.editorHost != null) {
                        val host = editText.editorHost as EditActivity
                        host.onTextEdited(editText.textData)
                    }
                }
            }
            9 -> {
                val adapter = target as MultiViewAdapter
                val holder = payload as TrimViewHolder
                val trimFragment = adapter.callback as TrimFragment?
                if (trimFragment != null) {
                    // The button's adapter position is mapped to an EditButton by the kind of
                    // sticker currently selected. Positions beyond the known buttons fall back to
                    // that kind's add action. Any sticker that is neither an image nor text uses
                    // the pixelate actions.
                    val position = holder.absoluteAdapterPosition

                    // With no current sticker, or with no host below, the click is dropped before
                    // the debounce timestamp is touched.
                    val selectedSticker = trimFragment.viewModel.getCurrentSticker() ?: return
                    val selectedIndex = if (selectedSticker is ImageSticker) {
                        when (position) {
                            0 -> EditButton.STICKER_ADD
                            1 -> EditButton.STICKER_REPLACE
                            2 -> EditButton.STICKER_DELETE
                            else -> EditButton.STICKER_ADD
                        }
                    } else if (selectedSticker is TextSticker) {
                        when (position) {
                            0 -> EditButton.TEXT_ADD
                            1 -> EditButton.TEXT_EDIT
                            2 -> EditButton.TEXT_FONT
                            3 -> EditButton.TEXT_ADJUST
                            4 -> EditButton.TEXT_STYLE
                            else -> EditButton.TEXT_ADD
                        }
                    } else {
                        when (position) {
                            0 -> EditButton.PIXELATE_ADD
                            1 -> EditButton.PIXELATE_EDIT
                            2 -> EditButton.PIXELATE_DELETE
                            else -> EditButton.PIXELATE_ADD
                        }
                    }

                    val host = trimFragment.hostCallback ?: return
                    val activity = host as EditActivity
                    val task = SourceResetObserver(9, selectedIndex, activity)
                    // Ignore clicks that come within 500 ms of the last handled one
                    val currentTimeMillis = System.currentTimeMillis()
                    val lastTime = VideoUtils.lastTaskTime
                    // e.g. last handled at 1000 ms: a click at 1400 ms (gap 400) is ignored, and a
                    // click at 1501 ms (gap 501) runs; a gap of exactly 500 is also ignored. The
                    // timestamp changes only when the task runs, so ignored clicks do not extend
                    // the wait.
                    if (lastTime == null || currentTimeMillis - lastTime > 500L) {
                        VideoUtils.lastTaskTime = currentTimeMillis
                        task.invoke()
                    }
                }
            }
            10 -> {
                val viewBinder = target as GifPanelState
                val gifStyle = payload as GifStyle
                // The style is stored first so that applyStyle and refreshStyle both read the
                // newly chosen one.
                viewBinder.style = gifStyle
                viewBinder.applyStyle(viewBinder.style , true)
                viewBinder.refreshStyle(viewBinder.style )
            }
            11 -> {
                val canvasEffect = this.target as CanvasEffect
                val fragment = this.payload as FullScreenFragment
                // All three buffers must be present; if any is null the click returns without
                // releasing the effect or cancelling the edit. Otherwise the buffer fields are
                // cleared before release(), and cancelEdit() runs last.
                val input = canvasEffect.primaryBuffer ?: return
                val texture = canvasEffect.secondaryBuffer ?: return
                val color = canvasEffect.overlayBuffer ?: return
                canvasEffect.primaryBuffer = null
                canvasEffect.secondaryBuffer = null
                canvasEffect.overlayBuffer = null
                canvasEffect.release()
                fragment.cancelEdit()
            }
            12 -> {
                val holder = target as AdjustmentViewHolder
                val adjustmentAdapter = payload as AdjustmentAdapter
                // adapterPosition is negative when the holder is not bound, and a click on the row
                // that is already selected is ignored. Only a real change redraws the list and
                // updates the slider.
                val index = holder.adapterPosition
                if (index >= 0 && adjustmentAdapter.selectedPosition != index) {
                    adjustmentAdapter.selectedPosition = index
                    adjustmentAdapter.notifyDataSetChanged()
                    val sliderFragment = adjustmentAdapter.onSelectionChangeListener
                    val selectedIndex = adjustmentAdapter.selectedPosition
                    // The adapter position is used directly as an AdjustmentType index, so the row
                    // order must follow the enum's entry order.
                    sliderFragment.currentAdjustment = AdjustmentType.entries[selectedIndex]
                    sliderFragment.adapterPosition = selectedIndex
                    sliderFragment.syncSeekbarWithAdjustment()
                }
            }
            else -> {
                // Reached for every actionType not listed above; it selects the frame-rate model
                // in the FpsFragment found through the adapter's listener.
                val adapter = target as EditorItemAdapter
                val model = payload as FpsViewModel
                val fragment = (adapter.listener as p_2).e as FpsFragment
                fragment.selected.set(model)
                fragment.adapter.notifyDataSetChanged()
                val listener = fragment.listener
                if (listener != null) {
                    val speedValue = model.speed
                    listener.editData.fps = speedValue
                    // The frame delay is the number of milliseconds per frame, passed through
                    // MathUtil.round; e.g. fps 10 gives 1/10 × 1000 = 100 ms, and fps 30 gives
                    // about 33.3 before rounding.
                    listener.getPlayer().frameDelayMs = MathUtil.round(1f/listener.editData.fps * 1000)
                }
            }
        }
    }
}
