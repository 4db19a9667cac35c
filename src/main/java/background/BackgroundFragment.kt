/*
 * Runs the background editing screen, with one tab per BackgroundType and a list of choices (blur
 * levels, palette colors, gradients, patterns) for the selected tab. createContent takes the
 * current background from the view model, picks the matching tab and item, and fills the shared
 * adapter. A tap reaches selectItem, which writes a new BackgroundData to viewModel.background
 * right away as a preview. The shared selectedItem reference links the fragment and every adapter
 * delegate, so the tapped row is known to both. Pressing back writes the saved original background
 * back.
 */
package background

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapters.MultiViewAdapter
import appcontext.AppContextHolder
import background.BackgroundData
import backgrounddata.BackgroundType
import backgrounddata.BlurOption
import backgrounddata.ColorOption
import backgrounddata.GradientOption
import backgrounddata.PatternOption
import app.gifmaker.color.ColorData
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.editPage.EditorViewModel
import app.gifmaker.editor.ItemSpacingDecoration
import dialogs.ColorPickerListener
import dialogs.CustomColorListener
import app.editor.clicks.BaseEditFragment
import glutils.GlUtils
import app.editor.adapters.EditorItemAdapter
import app.media4.StyleHolder
import container.ContainerHolder
import gradient.GradientItemHolder
import pattern.PatternData
import signature.TimestampSignature
import editor.source.ImageData
import tabs.TabItem
import tabs.TabSelectedListener
import background.BackgroundBinding as ItemSwitchBinding
import java.util.concurrent.atomic.AtomicReference

class BackgroundFragment : BaseEditFragment(), TabSelectedListener,
    ColorPickerListener, CustomColorListener {

    /**
     * Lazy, so requireEditActivity runs only when viewModel is first read, which happens in
     * createContent once the fragment is attached.
     */
    private val viewModelLazy = lazy { requireEditActivity<EditorViewModel>() }

    /**
     * Indices 0 and 1 hold drawable entries with alpha -1; the real blur levels 0 to 1.0 sit at
     * indices 2 to 8.
     */
    private val blurItems = arrayListOf<BlurOption>().apply {
        add(BlurOption(R.drawable.empty_grid, -1f))
        add(BlurOption(R.drawable.ic_app_color_picker, -1f))
        add(BlurOption(null, 0f))
        add(BlurOption(null, 0.1f))
        add(BlurOption(null, 0.3f))
        add(BlurOption(null, 0.5f))
        add(BlurOption(null, 0.7f))
        add(BlurOption(null, 0.9f))
        add(BlurOption(null, 1.0f))
    }
    /**
     * Index 0 is the picker entry with null colorData, followed by one entry per palette color. A
     * custom color, once added, takes index 1 and pushes the palette one slot right.
     */
    private val colorItems = ArrayList(GlUtils.colorPalette().let { colors ->
        arrayListOf<ColorOption>().apply {
            add(ColorOption(R.drawable.ic_edit_color_picker, null))
            for (i in colors.indices) {
                add(ColorOption(null, ColorData(colors[i])))
            }
        }
    })
    /**
     * Each string in the resource array is split on single spaces into one gradient's color list.
     */
    private val gradientItems = ArrayList(
        AppContextHolder.appContext().resources.getStringArray(R.array.all_gradients)
            .let { stringArray ->
                arrayListOf<GradientOption>().apply {
                    for (s in stringArray) {
                        val splitColors: Array<String> = s.split(" ").toTypedArray()
                        add(GradientOption(ColorData(splitColors)))
                    }
                }
            })
    private val patternItems = arrayListOf<PatternOption>().apply {
        add(PatternOption(PatternData(R.drawable.bg_white_pattern)))
        add(PatternOption(PatternData(R.drawable.fitness_bg)))
        add(PatternOption(PatternData(R.drawable.friendshi_bg)))
        add(PatternOption(PatternData(R.drawable.hobbies_bg)))
        add(PatternOption(PatternData(R.drawable.lov_bg)))
        add(PatternOption(PatternData(R.drawable.missing_bg)))
        add(PatternOption(PatternData(R.drawable.nature_bg)))
        add(PatternOption(PatternData(R.drawable.sleep_bg)))
        add(PatternOption(PatternData(R.drawable.sports_bg)))
        add(PatternOption(PatternData(R.drawable.bg_white_pattern_two)))
        add(PatternOption(PatternData(R.drawable.bg_3)))
        add(PatternOption(PatternData(R.drawable.bg_15)))
        add(PatternOption(PatternData(R.drawable.bg_26)))
        add(PatternOption(PatternData(R.drawable.bg_30)))
        add(PatternOption(PatternData(R.drawable.bg_35)))
        add(PatternOption(PatternData(R.drawable.bg_72)))
        add(PatternOption(PatternData(R.drawable.bg_73)))
        add(PatternOption(PatternData(R.drawable.bg_104)))
        add(PatternOption(PatternData(R.drawable.bg_125)))
        add(PatternOption(PatternData(R.drawable.bg_144)))
        add(PatternOption(PatternData(R.drawable.bg_151)))
        add(PatternOption(PatternData(R.drawable.bg_160)))
        add(PatternOption(PatternData(R.drawable.bg_163)))
        add(PatternOption(PatternData(R.drawable.bg_172)))
    }

    /**
     * Background as it was when the screen opened, or as restored from saved state. Back restores
     * it, and onSaveInstanceState stores it under "background".
     */
    private lateinit var originalBackgroundData: BackgroundData
    lateinit var backgroundBinding: ItemSwitchBinding
    private lateinit var listAdapter: MultiViewAdapter
    private lateinit var blurAdapterDelegate: BlurAdapterDelegate
    /**
     * Shared with all adapter delegates; indexOfSelected compares against it by identity, not
     * equality.
     */
    private val selectedItem = AtomicReference<Any?>(null)
    /**
     * Makes sure at most one custom color slot is ever inserted into colorItems.
     */
    private var customColorAdded = false
    /**
     * Image used for the blur background; selectItem passes it to the blur delegate and into the
     * BackgroundData it builds.
     */
    var backgroundUri: Uri? = null


    val viewModel by viewModelLazy

    override fun getTitle() = getString(R.string.background)

    override fun createContent(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val currentData = viewModel.background.d()
        val pattern = currentData.imageResId
        val colors = currentData.colors
        val blurAlpha = currentData.blur
        val uri = currentData.imageUri
        // Saved state takes priority, so after the fragment is recreated back still restores the
        // first-opened background rather than a preview written since.
        originalBackgroundData = savedInstanceState?.getParcelable("background")
            ?: BackgroundData(blurAlpha, colors, uri, pattern)
        backgroundUri = uri
        val rootView = inflater.inflate(R.layout.fragment_background, container, false)
        backgroundBinding = ItemSwitchBinding.bind(rootView)
        listAdapter = MultiViewAdapter(2)
        // Tabs are added in enum declaration order, so tab position equals BackgroundType.ordinal;
        // currentItems and getTabAt(type.ordinal) depend on this.
        for (type in BackgroundType.values()) {
            backgroundBinding.thumbView.apply {
                val newTab = newTab()
                newTab.setText(type.toString())
                addTab(newTab)
            }
        }
        backgroundBinding.thumbView.apply {
            setTabRippleColor(null)
            addOnTabSelectedListener(this@BackgroundFragment)
            // Posted so the tab views exist before action 1 clears their tooltips.
            post(BackgroundTaskRunnable(this@BackgroundFragment, 1))
        }
        backgroundBinding.titleView.apply {
            // Falls back to 0 spacing when the fragment has no context.
            addItemDecoration(
                ItemSpacingDecoration(
                    this@BackgroundFragment.context?.resources
                        ?.getDimensionPixelSize(R.dimen.item_details_holder_padding)
                        ?: 0,
                    0, 2
                )
            )
            adapter = listAdapter
        }
        //add adapters
        blurAdapterDelegate = BlurAdapterDelegate(
            selectedItem,
            viewModel.frameCache
        ) { position -> selectItem(position, BackgroundType.BLUR) }.apply {
            val imageId =
                (viewModel.sourceContainer.d().sourceList[0].imageIdList[0] as ImageData).imageId
            this.imageId = imageId
        }
        listAdapter.addDelegate(blurAdapterDelegate)
        // The holders hand clicks back to selectItem with COLOR, GRADIENT and PATTERN (ClickHandler kinds 5-7).
        listAdapter.addDelegate(EditorItemAdapter(selectedItem, ContainerHolder(this)))
        listAdapter.addDelegate(EditorItemAdapter(selectedItem, GradientItemHolder(this)))
        listAdapter.addDelegate(EditorItemAdapter(selectedItem, StyleHolder(this)))

        // Chosen by the data: one color means COLOR, more than one means GRADIENT, a pattern id
        // means PATTERN, and anything else means BLUR.
        val type: BackgroundType
        //preselect item and tab
        if (colors != null) {
            if (colors.size == 1) {
                type = BackgroundType.COLOR
                // Compared by array content, because the model holds its own array instance.
                val matchedColor = colorItems.firstOrNull { colorOption ->
                    colorOption.colorData?.colors?.contentEquals(colors) == true
                }
                if (matchedColor != null) {
                    selectedItem.set(matchedColor)
                } else {
                    //not in the palette: add it as the custom color (index = 1)
                    addCustomColor(colors[0])
                    selectedItem.set(
                        colorItems[1]
                    )
                }
            } else {
                type = BackgroundType.GRADIENT
                // If no gradient matches, nothing is selected and selectedItem stays null.
                gradientItems.firstOrNull { gradientOption ->
                    gradientOption.colorData.colors.contentEquals(colors)
                }?.let { selectedItem.set(it) }
            }
        } else if (pattern != null) {
            type = BackgroundType.PATTERN
            patternItems.firstOrNull { patternOption ->
                patternOption.data.resId == pattern
            }?.let { selectedItem.set(it) }
        } else {
            type = BackgroundType.BLUR
            //the first two items are not blur levels
            for (index in 2 until blurItems.size) {
                if (blurItems[index].alpha == blurAlpha) {
                    selectedItem.set(blurItems[index])
                    break
                }
            }
            // The blur delegate receives the image uri plus a new timestamp signature taken from
            // the current time.
            blurAdapterDelegate.uri = uri
            blurAdapterDelegate.timestamp = TimestampSignature(System.currentTimeMillis())
        }
        listAdapter.notifyDataSetChanged()
        backgroundBinding.thumbView.getTabAt(type.ordinal)?.select()
        //onTabSelected() will notify the adapter, so call it
        onTabSelected(backgroundBinding.thumbView.getTabAt(type.ordinal))
        return backgroundBinding.root
    }

    /**
     * Discards previews by writing the original background back before allowing the exit.
     */
    override fun isBackEnabled(): Boolean {
        viewModel.background.setValue(originalBackgroundData)
        return true
    }

    override fun isDoneEnabled(): Boolean = true

    /**
     * Example: with a palette of N colors the list has N+1 entries; the first custom color makes
     * it N+2, and later custom colors replace index 1, so the size stays N+2.
     */
    private fun addCustomColor(color: Int) {
        val colorOption =
            ColorOption(null, ColorData(color))
        if (customColorAdded)
            colorItems[1] = colorOption
        else {
            colorItems.add(1, colorOption)
            customColorAdded = true
        }
    }

    /**
     * Maps the selected tab position to its list through the ordinal order set up in
     * createContent.
     */
    private val currentItems: ArrayList<*>
        get() {
            val backgroundType = BackgroundType.values()[backgroundBinding.thumbView.selectedTabPosition]
            return when (backgroundType) {
                BackgroundType.COLOR -> colorItems
                BackgroundType.GRADIENT -> gradientItems
                BackgroundType.PATTERN -> patternItems
                BackgroundType.BLUR -> blurItems
            }
        }

    /**
     * If nothing matches, the loop ends with index equal to the list size, which fails the range
     * check and gives -1. For example, the 9 blur items with no match give index 9 and return -1.
     */
    fun indexOfSelected(): Int {
        var index = 0
        for (item in currentItems) {
            if (item === selectedItem.get()) break
            ++index
        }
        return if (index in 0 until currentItems.size) index else -1
    }

    fun scrollToSelected() {
        backgroundBinding.titleView.apply {
            // Posted so the lookup and scroll run after the adapter has taken the new items. A
            // missing selection scrolls to the top.
            post {
                val index = indexOfSelected()
                scrollToPosition(if (index >= 0) index else 0)
            }
        }
    }

    fun selectItem(position: Int, type: BackgroundType) {
        // Read before the selection changes, so both the previously and the newly selected rows
        // are redrawn at the end.
        val oldPosition = indexOfSelected()
        val backgroundData: BackgroundData = when (type) {
            BackgroundType.COLOR -> {
                val colorOption = colorItems[position]
                val colors: ColorData = colorOption.colorData!!
                selectedItem.set(colorOption)
                BackgroundData(colors = colors.colors)
            }
            BackgroundType.GRADIENT -> {
                val gradientOption = gradientItems[position]
                val colors: Array<Int> = gradientOption.colorData.colors
                selectedItem.set(gradientOption)
                BackgroundData(colors = colors)
            }
            BackgroundType.PATTERN -> {
                val patternOption = patternItems[position]
                val pattern: Int? = patternOption.data.resId
                selectedItem.set(patternOption)
                BackgroundData(imageResId = pattern)
            }
            BackgroundType.BLUR -> {
                // Position 0 maps to blur level 0 (index 2). Position 1 keeps the current blur
                // option, or falls back to level 0 when the selection is not a blur option. Other
                // positions index directly.
                val blurOption = when (position) {
                    0 -> blurItems[2]
                    1 -> {
                        if (selectedItem.get() is BlurOption)
                            selectedItem.get() as BlurOption
                        else
                            blurItems[2]
                    }
                    else -> blurItems[position]
                }
                selectedItem.set(blurOption)
                val oldUri = blurAdapterDelegate.uri
                blurAdapterDelegate.uri = backgroundUri
                blurAdapterDelegate.timestamp = TimestampSignature(System.currentTimeMillis())
                // A changed image means every blur thumbnail is stale, so the whole list is
                // refreshed and scrolled back to its start.
                if (oldUri != backgroundUri) {
                    listAdapter.notifyDataSetChanged()
                    backgroundBinding.titleView.post(
                        BackgroundTaskRunnable(this, 0)
                    )
                }
                BackgroundData(blurOption.alpha, imageUri = backgroundUri)
            }
        }
        // selectedItem is already updated at this point, so indexOfSelected now returns the new
        // row.
        viewModel.background.setValue(backgroundData)
        val newPosition = indexOfSelected()
        listAdapter.notifyItemChanged(oldPosition)
        listAdapter.notifyItemChanged(newPosition)
    }

    /**
     * A null tab is ignored. Otherwise the list switches to that tab's items and scrolls to the
     * selection.
     */
    override fun onTabSelected(tab: TabItem?) {
        tab?.let {
            listAdapter.items = currentItems
            listAdapter.notifyDataSetChanged()
            scrollToSelected()
        }
    }

    /**
     * Only updates the model. onCustomColorAdded later reads this color back, so it must be called
     * after this.
     */
    override fun onColorSelected(color: Int) {
        viewModel.background.setValue(BackgroundData(colors = arrayOf(color)))
    }

    override fun onCustomColorAdded() {
        // Requires the model to hold colors, as set by onColorSelected; otherwise the !! throws.
        val colors = viewModel.background.d().colors!!
        addCustomColor(colors[0])
        selectedItem.set(colorItems[1])
        listAdapter.notifyDataSetChanged()
        scrollToSelected()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 100 with data is handled. The "result_data" list must be present and
        // non-empty, and only its first uri is used.
        if (requestCode == 100 && data != null) {
            val results = data.getParcelableArrayListExtra<Uri>("result_data")!!
            backgroundBinding.root.post {
                viewModel.alterSourceBackgroundAt(0, results[0])
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("background", originalBackgroundData)
        super.onSaveInstanceState(outState)
    }
}
