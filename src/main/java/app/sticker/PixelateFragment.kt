/*
 * Edits the current pixelate sticker through category toggle buttons, a horizontal PixelateAdapter
 * list and a sliding density seekbar. createContent builds the panel and subscribes to the view
 * model's current sticker, and the observer keeps pixelateEditor pointing at that sticker. The
 * observer also snapshots the sticker's colorIndex, styleIndex and scaleFactor once into
 * initialStickerData. Item taps write kind into colorIndex or styleIndex, and seekbar moves write
 * scaleFactor. Back restores the snapshot, or the density held when the bar opened, while done
 * keeps the changes. Category, snapshot and bar state are saved to the bundle and read back in
 * createContent.
 */
package app.sticker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import app.binding.SpeedFragmentSeekbarBinding
import app.dialog.AdjustmentListener
import app.editor.adapters.HideAnimationEnd
import app.editor.clicks.BaseEditFragment
import app.gifmaker.editor.EditorObserver
import app.gifmaker.editor.ItemSpacingDecoration
import app.listener.ItemClickListener
import seekbar.SeekbarController
import app.media2.dpToPxInt
import app.view.binding.FragmentItemSwitchBinding

import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.editPage.EditorViewModel
import com.google.android.material.button.MaterialButton

class PixelateFragment: BaseEditFragment(), AdjustmentListener {
    private lateinit var binding : FragmentItemSwitchBinding
    private lateinit var densitySeekbarController: SeekbarController
    /**
     * Set by refreshCategoryButtons from the checked button's index; decides which list, which
     * selection and which tint mode the adapter uses.
     */
    private lateinit var currentCategory: CreditCountdownTimer
    private var isDensitySeekbarOpen: Boolean = false
    /**
     * The scaleFactor at the moment the density bar opened, restored by back; null while the bar
     * is closed or nothing has been captured.
     */
    private var densityIntensity: Float? = null
    lateinit var effectList:ArrayList<PixelateItem>
    lateinit var shapeList:ArrayList<PixelateItem>
    lateinit var pixelateAdapter: PixelateAdapter
    /**
     * Selections are kept per category, so switching categories brings back each category's last
     * choice.
     */
    private var effectSelected:PixelateItem? =null
    private var shapeSelected:PixelateItem? =null
    /**
     * Null until the observer reports a TrimmerIconSticker, and null again after it reports any
     * other sticker.
     */
    private var pixelateEditor: TrimmerIconSticker? =null
    private lateinit var currentStickerObserver: EditorObserver
    /**
     * Taken once, either from the saved bundle or from the first observed sticker, and restored by
     * isBackEnabled.
     */
    private lateinit var initialStickerData: StickerData
    private val animationDuration = 200L
    /**
     * Scoped to the activity, so this fragment sees the same current sticker as the rest of the
     * editor.
     */
    private val viewModel: EditorViewModel by lazy {
        ViewModelProvider(requireActivity())[EditorViewModel::class.java]
    }

    override fun getTitle(): String {
        return  getString(R.string.pixelate)
    }

    override fun createContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentItemSwitchBinding.inflate(inflater,container,false)
        densitySeekbarController = SeekbarController(binding.filterSeekbar, this)
        effectList = arrayListOf(
            PixelateItem(0,R.drawable.pixelate_normal,0),
            PixelateItem(1,R.drawable.lensflare_normal,0),
            PixelateItem(2,R.drawable.overlay_normal,0),
            PixelateItem(3,R.drawable.selective_normal,0),
            PixelateItem(4,R.drawable.dontpixelate,0))
        shapeList = arrayListOf(
            PixelateItem(0,R.drawable.lensflare_circular_rg,1),
            PixelateItem(1,R.drawable.lensflare_circular_bw,1),
            PixelateItem(2,R.drawable.lensflare_circular_bv,1),
            PixelateItem(3,R.drawable.lensflare_beam,1),
            PixelateItem(4,R.drawable.lensflare_shape,1))
        // The default category, overwritten below when a saved state exists.
        currentCategory = CreditCountdownTimer.Effect
        savedInstanceState?.let { bundle ->
            bundle.getParcelable<StickerData>("sticker")?.let { initialStickerData = it }
            // getInt returns 0 for a missing key, so the first category is chosen in that case.
            currentCategory =  CreditCountdownTimer.values()[bundle.getInt("category")]
            isDensitySeekbarOpen = bundle.getBoolean("densitySeekbarOpen")
            // The key is checked because getFloat would give 0 for a missing key, while null here
            // means no captured density.
            if(bundle.containsKey("densitySeekbarIntensity")){
                densityIntensity = bundle.getFloat("densitySeekbarIntensity")
            }
        }
        // Buttons are added in values() order, which refreshCategoryButtons relies on when it maps
        // child index i to values()[i].
        CreditCountdownTimer.values().forEach { category ->
            val title = category._name
            val toggleButton = MaterialButton(this.requireContext(), null).apply {
                text = title
                setStrokeColorResource(R.color.gray)
                strokeWidth = requireContext().dpToPxInt(1)
                val padding = requireContext().dpToPxInt(30)
                setPadding(padding, 0, padding, 0)
                setTextColor(resources.getColor(R.color.silver))
                setBackgroundColor(  resources.getColor(R.color.gray_dark))
            }
            binding.group.addView(toggleButton)
            // The button is checked before PixelateButtonListener is attached, so no callback runs
            // while pixelateAdapter is still uninitialised.
            if(currentCategory==category)binding.group.check(toggleButton.id)
        }
        // Looks up the tapped position in the current category's list, records the item as that
        // category's selection, applies its kind to the sticker and rebinds the list.
        val PositionableClickListener = ItemClickListener { position ->
            (if(currentCategory==CreditCountdownTimer.Effect) effectList else shapeList)[position].apply {
                if(currentCategory==CreditCountdownTimer.Effect){
                    effectSelected=this
                }else{
                    shapeSelected=this
                }
                // With no sticker yet, the choice is only remembered and shown, not applied.
                pixelateEditor?.let { editor ->
                    if(type == 0){
                        editor.colorIndex = kind
                        editor.invalidateViews()
                    }else{
                        // isBackEnabled repeats this same order (styleIndex, loadIcon,
                        // invalidateViews) when restoring.
                        editor.styleIndex = kind
                        editor.loadIcon()
                        editor.invalidateViews()
                    }
                }
                updateSelectedItem()
                pixelateAdapter.notifyDataSetChanged()
            }
            true
        }
        pixelateAdapter = PixelateAdapter(PositionableClickListener)
        binding.recycler.apply {
            adapter = pixelateAdapter
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(
                ItemSpacingDecoration(
                    requireContext().dpToPxInt(30),1
                )
            )
            (itemAnimator as SimpleItemAnimator).apply {
                // Turns off change animations so that the frequent notifyDataSetChanged calls
                // rebind rows without crossfades.
                supportsChangeAnimations = false
            }
        }
        binding.group.addOnButtonCheckedListener(PixelateButtonListener(this))
        // Runs once now, after pixelateAdapter exists, to colour the buttons and load the list for
        // the restored category.
        refreshCategoryButtons()
        currentStickerObserver = EditorObserver { sticker ->
            if (sticker is TrimmerIconSticker) {
                pixelateEditor = sticker
                // Only the first sticker seen is snapshotted, and a snapshot restored from the
                // bundle is kept, so after recreation back still returns to the earlier values.
                if (!::initialStickerData.isInitialized) {
                    initialStickerData = StickerData(sticker.colorIndex, sticker.styleIndex, sticker.scaleFactor)
                }
                updateSelectedItem()
                // Reopens the density bar after recreation; the visibility check stops a repeat
                // slide-in when the observer fires again.
                if (isDensitySeekbarOpen && binding.pixelateSeekbarHolder.visibility != View.VISIBLE) {
                    showDensitySeekbar()
                }
            } else {
                pixelateEditor = null
            }
        }
        viewModel.observeCurrentSticker(viewLifecycleOwner, currentStickerObserver)
        return binding.root
    }

    override fun isBackEnabled(): Boolean {
        // With the bar open, back only undoes the density change and closes the bar, returning
        // false so the panel stays.
        if(isDensitySeekbarOpen){
            densityIntensity?.let {  pixelateEditor!!.scaleFactor =it }
            hideDensitySeekbar()
            return false
        }
        // Otherwise every value goes back to the snapshot, in the same order the item taps apply
        // them.
        pixelateEditor!!.apply{
            colorIndex =  initialStickerData.columns
            invalidateViews()
            styleIndex =  initialStickerData.rows
            loadIcon()
            invalidateViews()
            scaleFactor = initialStickerData.density
         }
        return true
    }

    override fun isDoneEnabled(): Boolean {
        // Done with the bar open keeps the new density but closes the bar first, returning false
        // so the panel stays.
        if(isDensitySeekbarOpen){
            hideDensitySeekbar()
            return false
        }
        return true
    }

    fun updateSelectedItem(){
        // Must run after currentCategory changes, since it picks that category's selection.
        pixelateAdapter.selectedItem = if(currentCategory==CreditCountdownTimer.Effect) effectSelected else shapeSelected
    }
    private fun hideDensitySeekbar(){
        with(binding.pixelateSeekbarHolder){
            // Slides the holder down by its own height; HideAnimationEnd receives the holder for
            // when the slide ends.
            animate().y(measuredHeight.toFloat())
                .setDuration(animationDuration)
                .setInterpolator(DecelerateInterpolator(2.0f))
                .withEndAction(HideAnimationEnd(binding.pixelateSeekbarHolder))
                .start()
            setCenterText(getString(R.string.pixelate))
            // Cleared so that the next opening captures the density of that moment.
            densityIntensity = null
            isDensitySeekbarOpen = false
        }
    }
    fun refreshCategoryButtons(){
        for (i in 0 until binding.group.childCount) {
            val button = binding.group.getChildAt(i) as MaterialButton
            if (button.isChecked) {
                button.setTextColor(resources.getColor(R.color.jetApproximate))
                button.setBackgroundColor(resources.getColor(R.color.gray))
                // Child index maps to the category of the same ordinal; with no button checked,
                // currentCategory keeps its previous value.
                currentCategory = CreditCountdownTimer.values()[i]
            } else {
                button.setTextColor(resources.getColor(R.color.silver))
                button.setBackgroundColor(resources.getColor(R.color.gray_dark))
            }
        }
        pixelateAdapter.items=  if(currentCategory==CreditCountdownTimer.Effect) effectList else shapeList
        // The Effect category shows untinted icons with overlay marks, and every other category
        // shows tinted icons.
        pixelateAdapter.colorFilterEnabled =  currentCategory!=CreditCountdownTimer.Effect
    }

    fun showDensitySeekbar(){
        pixelateEditor?.let { editor->
            with(binding.pixelateSeekbarHolder){
                // No-op click listener to prevent click event propagation
                setOnClickListener { }
                // Starts one height below its resting place and slides to y 0 over
                // animationDuration.
                y = measuredHeight.toFloat()
                visibility =View.VISIBLE
                animate().y(0f)
                    .setDuration(animationDuration)
                    .setInterpolator(DecelerateInterpolator(2.0f))
                    .start()
            }
            setCenterText(getString(R.string.densitiy))
            val currentDensity = editor.scaleFactor
            val seekbar = (densitySeekbarController.binding as SpeedFragmentSeekbarBinding).thirdView
            seekbar.setRange(0f, 0f, 1f)
            seekbar.setProgressValue(currentDensity)
            // Captured only when null, so a value restored from the bundle survives reopening
            // after recreation.
            if(densityIntensity==null){
                densityIntensity = editor.scaleFactor
            }
        }
        isDensitySeekbarOpen = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.removerCurrentStickerObserver(currentStickerObserver)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.let {bundle ->
            if (::initialStickerData.isInitialized) bundle.putParcelable("sticker",initialStickerData)
            // Keys match those read in createContent, and the category is stored as its ordinal.
            bundle.putInt("category",currentCategory.ordinal)
            bundle.putBoolean("densitySeekbarOpen",isDensitySeekbarOpen)
            densityIntensity?.let {  bundle.putFloat("densitySeekbarIntensity",it) }
            super.onSaveInstanceState(bundle)
        }
    }

    override fun onValueChanged(snappedValue: Float, fromUser: Boolean) {
        // Only moves made by the user reach the sticker; programmatic changes are ignored here.
        if(fromUser){
            pixelateEditor?.scaleFactor = snappedValue
        }
    }

    /** The pixelate sticker being edited ([pixelateEditor]), as the sticker observer names it. */
    var currentSticker: TrimmerIconSticker?
        get() = pixelateEditor
        set(value) {
            pixelateEditor = value
        }

    /** The chosen effect ([effectSelected]), as the sticker observer names it. */
    var selectedEffect: PixelateItem?
        get() = effectSelected
        set(value) {
            effectSelected = value
        }

    /** The chosen shape ([shapeSelected]), as the sticker observer names it. */
    var selectedShape: PixelateItem?
        get() = shapeSelected
        set(value) {
            shapeSelected = value
        }

    /** True while the density bar is shown. */
    val isPreviewActive: Boolean
        get() = isDensitySeekbarOpen

    /** Moves the open density bar to the current sticker's density. */
    fun refreshPreview() {
        // Does nothing while no pixelate sticker is current.
        val editor = pixelateEditor ?: return
        (densitySeekbarController.binding as SpeedFragmentSeekbarBinding).thirdView.setProgressValue(editor.scaleFactor)
    }

    /** The opening snapshot ([initialStickerData]), or null while none is taken. */
    var initialState: StickerData?
        get() = if (::initialStickerData.isInitialized) initialStickerData else null
        set(value) {
            // A null assignment is ignored because the lateinit field cannot hold null, so once
            // taken a snapshot can only be replaced.
            if (value != null) initialStickerData = value
        }
}
