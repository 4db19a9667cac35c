/*
 * Turns a tap on a list row into a selection change by branching on an integer kind. The branches
 * cover filters, sticker categories, font choices, templates, blur, color, gradient and pattern
 * backgrounds, canvas ratios and crop ratios. Each instance stores the adapter that created it,
 * the row's item as payload and the row's adapter position. onClick casts owner and payload to the
 * types its branch expects, so a handler built with a kind that does not match its payload fails
 * with a ClassCastException only when tapped. Several branches reach the hosting fragment through
 * the adapter's listener, update its selected-item reference and then notify the old and new
 * positions so both rows rebind.
 */
package app.editor.adapters

import android.graphics.Color
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.MultiLayoutBinding
import app.crop.CropRatioFragment
import app.crop.RatioItem as CropRatioItem
import app.dialog.EditActivityHost
import filter.FilterData
import filter.FilterItem
import app.fonts.ChoiceItem
import gradient.GradientItemHolder
import container.ContainerHolder
import app.media4.StyleHolder
import app.media6.BitmapFrame
import app.media6.MultiRoleDelegate
import common.ClickOwner
import app.picker3.MediaType2
import Ne.a_2 as AdapterDelegate
import app.template.TemplateItem
import app.template.TemplateSelectionFragment
import adapters.MultiViewAdapter as TemplateListDelegate
import app.util.AppUtils
import background.BackgroundFragment
import background.BlurAdapterDelegate
import background.BackgroundData
import backgrounddata.BackgroundType
import backgrounddata.BlurOption
import backgrounddata.ColorOption
import backgrounddata.GradientOption
import backgrounddata.PatternOption
import canvas.RatioItem
import canvas.RatioPickerFragment
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.customView.ValueSeekBar
import com.canhub.cropper.CropImageView
import sticker.picker.StickerCategoryViewModel
import textdrawable.OutlinedTextDrawable

class ClickHandler : View.OnClickListener {

    /**
     * Chooses the onClick branch: 0 to 8 each have their own branch, and any other value falls
     * into the crop-ratio branch.
     */
    val kind : Int
    val owner : Any
    val payload : Any
    /**
     * Adapter position of the row; it is used both for notifyItemChanged and as the option index
     * passed to the fragments.
     */
    val index : Int

    /**
     * Used by the template list, which always gets kind 3.
     */
    constructor(owner: TemplateListDelegate, index: Int, payload: TemplateItem) {
        this.kind = 3
        this.owner = owner
        this.index = index
        this.payload = payload
    }

    /**
     * The caller picks kind, and it must agree with the runtime types of owner's listener and
     * payload that the matching branch casts to.
     */
    constructor(owner: AdapterDelegate<*>, payload: ClickOwner, index: Int, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.payload = payload
        this.index = index
    }

    override fun onClick(v: View) {

        when(kind){

            //for filter
            0 -> {

                val owner = owner as EditorItemAdapter
                val item = payload as FilterItem
                val callback = owner.listener as BitmapFrame
                val fragment = callback.owner as FilterFragment

                // Tapping the filter that is already selected opens the intensity slider instead
                // of reselecting it; position 0 never opens the slider.
                if (fragment.selectedItem.get() == item && index != 0) {
                    val value = fragment.selectedItem.get().intensity
                    val controller = fragment.valueSeekbarWithPlusMinusBtn
                    val childBinding = controller.binding as MultiLayoutBinding
                    val seekbar = childBinding.seekBar as ValueSeekBar

                    //update value
                    ValueSeekBar.setRange(seekbar, 0f, 0f, 1f)
                    // Starts the slider at the item's stored intensity, which is the last value
                    // confirmed with done.
                    seekbar.setProgressValue(value)

                    //slide up animation
                    (fragment.binding.filterSeekbarHolder as FrameLayout).apply {
                        visibility = View.VISIBLE
                        // The holder slides up to y 0, and the content view is hidden only once
                        // the animation ends, so it stays visible while the slider moves in.
                        animate().y(0f).setDuration(fragment.animationDuration)
                            .setInterpolator(DecelerateInterpolator(2.0f))
                            .withEndAction {
                                (fragment.binding.contentView as ConstraintLayout).visibility = View.INVISIBLE
                            }.start()
                        // FilterFragment.isBackEnabled and isDoneEnabled read this flag to close
                        // the slider instead of leaving the screen.
                        fragment.seekbarVisible = true
                        fragment.setCenterText(fragment.getString(R.string.adjust))
                    }
                } else {

                    // Applies the new item with its own stored intensity, not the intensity of the
                    // previously selected filter.
                    fragment.viewModel.filter.setValue(FilterData(item.intensity, item.filterName))
                    // Looked up before selectedItem changes and only within the current group, so
                    // it is -1 when the old item is in another group and that notify is skipped;
                    // e.g. old 3 and tapped 5 rebind rows 3 and 5.
                    val oldIndex = fragment.selectedGroup.get().items.indexOf(fragment.selectedItem.get())
                    fragment.selectedItem.set(item)
                    if (oldIndex >= 0) {
                        fragment.effectAdapter.notifyItemChanged(oldIndex)
                    }
                    fragment.effectAdapter.notifyItemChanged(index)

                }
            }
            1 -> {
                val owner = owner as EditorItemAdapter
                val item = payload as StickerCategoryViewModel
                // The nullable cast lets a null listener ignore the tap, while branch 2 casts
                // without a null check and throws instead.
                val callback = owner.listener as MultiRoleDelegate?
                callback?.onItemSelected(index, item)
            }
            2 ->{
                val owner = owner as EditorItemAdapter
                val payload = payload as ChoiceItem
                (owner.listener as MultiRoleDelegate).onItemSelected(index, payload)
            }
            3 -> {
                val owner = owner as TemplateListDelegate
                val payload = payload as TemplateItem
                val fragment : TemplateSelectionFragment = owner.tertiary as TemplateSelectionFragment
                val selectedTemplate = fragment.selectedTemplate
                // the binding must already be initialized
                fragment.binding
                // The old position must be found before the set below; if the tapped template is
                // already selected, nothing is refreshed and the text is left unchanged.
                val oldPosition = fragment.templates.indexOf(selectedTemplate.get())
                selectedTemplate.set(payload)
                if(oldPosition != index) {
                    if (oldPosition >= 0){
                        fragment.templateAdapter.notifyItemChanged(oldPosition)
                    }
                    fragment.templateAdapter.notifyItemChanged(index)

                    val listener = fragment.listener
                    if(listener != null){
                        val textData = payload.toTextData()

                        if (textData.outlineStyle == null){
                            // the template shows normal text: restore the saved draft if there is one
                            val draft = listener.draftText ?: textData
                            listener.textData.assignNonGeometryAttr(draft)
                        }else{
                            // the template shows outlined text

                            if (listener.textData.outlineStyle == null) {
                                // keep a draft of the current normal text
                                val drawable = OutlinedTextDrawable()
                                drawable.assignNonGeometryAttr(listener.textData)
                                // A draft is only stored when switching from normal to outlined
                                // text, so moving between two outlined templates keeps the first
                                // draft.
                                listener.draftText = drawable
                            }

                            listener.textData.assignNonGeometryAttr(textData)
                        }
                        // The text is refreshed before the host is told about the edit; a null
                        // editorHost skips the notice.
                        listener.textData.refresh()
                        listener.editorHost?.onTextEdited(listener.textData)
                    }
                }
            }
            4->{

                val  adapter = owner as BlurAdapterDelegate
                val backItem = payload as BlurOption

                val  fragment = adapter.holder.fragment as BackgroundFragment
                // Position 1 selects nothing; it opens a single-photo picker, and the result comes
                // back to the fragment through startActivityForResult with request code 100.
                if(index == 1){
                    val  requestCode = 100
                    fragment.startActivityForResult(
                        AppUtils.createPickerIntent(fragment.requireContext(), MediaType2.PHOTO, 1, false, null, null, null, false, false),
                        requestCode
                    )
                }else{
                    if (index == 0){
                        // Position 0 drops any previously picked photo before selecting.
                        fragment.backgroundUri = null
                    }
                    fragment.selectItem(index, BackgroundType.BLUR)
                }

            }
            5->{
                val owner = owner as EditorItemAdapter
                val payload = payload as ColorOption
                val frag  = (owner.listener as ContainerHolder).owner as BackgroundFragment

                // Position 0 opens the color picker instead of selecting, and only when the
                // hosting activity is an EditActivityHost.
                if (index == 0){
                    val activity = frag.activity
                    if (activity != null && activity is EditActivityHost){
                        val colors = (frag.viewModel.background.d() as BackgroundData).colors
                        // The picker opens on the first stored background color, or red when none
                        // are stored.
                        val initialColor = if (colors != null) colors[0] else Color.RED
                        activity.colorPickerViewManager.show(initialColor)
                    }
                }else {
                    frag.selectItem(index, BackgroundType.COLOR)
                }
            }
            6->{
                val owner = owner as EditorItemAdapter
                val payload = payload as GradientOption
                val binding = owner.listener as GradientItemHolder
                val frag  = binding.fragment as BackgroundFragment


                frag.selectItem(index, BackgroundType.GRADIENT)

            }
            7->{
                val owner = owner as EditorItemAdapter
                val payload = payload as PatternOption
                val binding = owner.listener as StyleHolder
                val frag  = binding.fragment as BackgroundFragment
                frag.selectItem(index, BackgroundType.PATTERN)
            }
            8->{
                val owner = owner as EditorItemAdapter
                val payload = payload as RatioItem
                val fragment = owner.listener as RatioPickerFragment
                fragment.select(index, payload)
            }else -> {
                // Reached by every kind other than 0 to 8, and treats the payload as a crop ratio.
                val owner = owner as EditorItemAdapter
                val payload = payload as CropRatioItem
                val binding = owner.listener as StyleHolder
                val fragment = binding.fragment as CropRatioFragment
                val selectedItem = fragment.selectedItem
                val adapter = fragment.adapter
                val oldItem = selectedItem.get()
                // The old item is null before the first selection, and then only the new row is
                // rebound.
                oldItem?.let { adapter.notifyItemChanged(fragment.ratioItems.indexOf(oldItem)) }
                selectedItem.set(payload)
                adapter.notifyItemChanged(index)
                fragment.parentListener?.let {
                    val ratio = payload.ratio
                    // A positive ratio is sent as an integer pair over 1000, e.g. 1.7777 becomes
                    // 1778:1000; zero or a negative ratio clears the aspect ratio instead.
                    if (ratio > 0f) {

                        (it.binding.cropImageView as CropImageView).setAspectRatio(Math.round(ratio * 1000), 1000)
                    } else {
                        (it.binding.cropImageView as CropImageView).clearAspectRatio()
                    }
                    // Saves the crop after the aspect ratio has changed, so the saved crop
                    // reflects the new ratio.
                    it.saveCropFromView()
                }
            }
        }
    }
}
