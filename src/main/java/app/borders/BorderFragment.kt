/*
 * Edits the project's border through the activity-scoped EditorViewModel. Three seek bars map
 * their progress from 0 to 10,000 onto width, corner and zoom, and a horizontal list of swatches
 * sets the color. createContent keeps a snapshot of the incoming BorderData so back can restore
 * it. It then selects the swatch that matches the current color, or inserts a custom swatch at
 * slot 1, before building the list and the bars. The adapter shares borderColors, selectedItem and
 * this fragment with BorderColorViewHolder, which writes colors back. Colors from the picker
 * arrive in onColorChanged, and onDone files the result into slot 1 and selects it.
 */
package app.borders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.MultiViewAdapter
import app.dialog.ColorListener
import app.dialog.RefreshListener
import app.editor.clicks.BaseEditFragment
import app.gifmaker.color.ColorData
import app.gifmaker.editor.ItemSpacingDecoration
import app.view.binding.ItemSwitchBinding
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.editPage.EditorViewModel
import java.util.Arrays
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.roundToInt

class BorderFragment : BaseEditFragment(), SeekBar.OnSeekBarChangeListener, RefreshListener,
    ColorListener {
    private lateinit var binding: ItemSwitchBinding
    /**
     * Sets the resolution of each seek bar; every bar's progress runs from 0 to this value.
     */
    private val maxProgress = 10_000
    /**
     * Records whether slot 1 has already been inserted, so the list grows by at most one entry.
     */
    private var customColorAdded = false
    /**
     * Holds the border data as it was when editing began; back restores it, and it is saved across
     * recreation.
     */
    private lateinit var originalBorderData: BorderData
    /**
     * Internal so that BorderColorViewHolder can refresh the list after a selection.
     */
    internal lateinit var borderColorAdapter: MultiViewAdapter
    /**
     * Scoped to the activity, so the border value is the same one the activity and its other
     * fragments observe.
     */
    val viewModel: EditorViewModel by lazy {
        ViewModelProvider(requireActivity())[EditorViewModel::class.java]
    }

    /**
     * Index 0 is the picker entry and has no color; BorderColorViewHolder treats position 0 as the
     * entry that opens the picker. Some presets repeat a color, and the lookup in createContent
     * selects the earlier copy.
     */
    private val borderColors = arrayListOf<BorderColorViewModel>(
        BorderColorViewModel(R.drawable.ic_color_palette, null),
        BorderColorViewModel(null, ColorData(arrayOf("#ffffff"))),
        BorderColorViewModel(null, ColorData(arrayOf("#000000"))),
        BorderColorViewModel(null, ColorData(arrayOf("#313131"))),
        BorderColorViewModel(null, ColorData(arrayOf("#444444"))),
        BorderColorViewModel(null, ColorData(arrayOf("#747474"))),
        BorderColorViewModel(null, ColorData(arrayOf("#FF0000"))),
        BorderColorViewModel(null, ColorData(arrayOf("#FF7600"))),
        BorderColorViewModel(null, ColorData(arrayOf("#FFF500"))),
        BorderColorViewModel(null, ColorData(arrayOf("#14FF00"))),
        BorderColorViewModel(null, ColorData(arrayOf("#00FFFF"))),
        BorderColorViewModel(null, ColorData(arrayOf("#0093FF"))),
        BorderColorViewModel(null, ColorData(arrayOf("#8F21FF"))),
        BorderColorViewModel(null, ColorData(arrayOf("#FF00D5"))),
        BorderColorViewModel(null, ColorData(arrayOf("#4B00FF"))),
        BorderColorViewModel(null, ColorData(arrayOf("#BC00FF"))),
        BorderColorViewModel(null, ColorData(arrayOf("#8C00BE"))),
        BorderColorViewModel(null, ColorData(arrayOf("#67028B"))),
        BorderColorViewModel(null, ColorData(arrayOf("#E8D2FF"))),
        BorderColorViewModel(null, ColorData(arrayOf("#D3A8FF"))),
        BorderColorViewModel(null, ColorData(arrayOf("#B265FF"))),
        BorderColorViewModel(null, ColorData(arrayOf("#8F21FF"))),
        BorderColorViewModel(null, ColorData(arrayOf("#7005DC"))),
        BorderColorViewModel(null, ColorData(arrayOf("#5900B4"))),
        BorderColorViewModel(null, ColorData(arrayOf("#B8E1FC"))),
        BorderColorViewModel(null, ColorData(arrayOf("#94D6FB"))),
        BorderColorViewModel(null, ColorData(arrayOf("#6CB0FF"))),
        BorderColorViewModel(null, ColorData(arrayOf("#4FAEF8"))),
        BorderColorViewModel(null, ColorData(arrayOf("#0093FF"))),
        BorderColorViewModel(null, ColorData(arrayOf("#0382DF"))),
        BorderColorViewModel(null, ColorData(arrayOf("#F4CEFF"))),
        BorderColorViewModel(null, ColorData(arrayOf("#E8A1FE"))),
        BorderColorViewModel(null, ColorData(arrayOf("#E384FF"))),
        BorderColorViewModel(null, ColorData(arrayOf("#D95AFF"))),
        BorderColorViewModel(null, ColorData(arrayOf("#CA1EFE"))),
        BorderColorViewModel(null, ColorData(arrayOf("#AB00DE"))),
        BorderColorViewModel(null, ColorData(arrayOf("#FFDBEA"))),
        BorderColorViewModel(null, ColorData(arrayOf("#FFB2D2"))),
        BorderColorViewModel(null, ColorData(arrayOf("#FF8FBE"))),
        BorderColorViewModel(null, ColorData(arrayOf("#FF60A3"))),
        BorderColorViewModel(null, ColorData(arrayOf("#FE3A8C"))),
        BorderColorViewModel(null, ColorData(arrayOf("#FF006B"))),
        BorderColorViewModel(null, ColorData(arrayOf("#FFA5A5"))),
        BorderColorViewModel(null, ColorData(arrayOf("#FF7B7B"))),
        BorderColorViewModel(null, ColorData(arrayOf("#FE4949"))),
        BorderColorViewModel(null, ColorData(arrayOf("#FF0000"))),
        BorderColorViewModel(null, ColorData(arrayOf("#DE0303"))),
        BorderColorViewModel(null, ColorData(arrayOf("#B10202"))),
        BorderColorViewModel(null, ColorData(arrayOf("#FEDABB"))),
        BorderColorViewModel(null, ColorData(arrayOf("#FEC08A"))),
        BorderColorViewModel(null, ColorData(arrayOf("#F69C4E"))),
        BorderColorViewModel(null, ColorData(arrayOf("#FF7600"))),
        BorderColorViewModel(null, ColorData(arrayOf("#D86400"))),
        BorderColorViewModel(null, ColorData(arrayOf("#B95803"))),
        BorderColorViewModel(null, ColorData(arrayOf("#FFFBA2"))),
        BorderColorViewModel(null, ColorData(arrayOf("#FFF851"))),
        BorderColorViewModel(null, ColorData(arrayOf("#FFF500"))),
        BorderColorViewModel(null, ColorData(arrayOf("#E3DB00"))),
        BorderColorViewModel(null, ColorData(arrayOf("#C9C100"))),
        BorderColorViewModel(null, ColorData(arrayOf("#B7FFB1"))),
        BorderColorViewModel(null, ColorData(arrayOf("#88FF7E"))),
        BorderColorViewModel(null, ColorData(arrayOf("#69FF5D"))),
        BorderColorViewModel(null, ColorData(arrayOf("#14FF00"))),
        BorderColorViewModel(null, ColorData(arrayOf("#13DB02"))),
        BorderColorViewModel(null, ColorData(arrayOf("#0FB701"))),
        BorderColorViewModel(null, ColorData(arrayOf("#C4FFFF"))),
        BorderColorViewModel(null, ColorData(arrayOf("#A4FFFF"))),
        BorderColorViewModel(null, ColorData(arrayOf("#65FFFF"))),
        BorderColorViewModel(null, ColorData(arrayOf("#00FFFF"))),
        BorderColorViewModel(null, ColorData(arrayOf("#00E1E1"))))

    /**
     * The same reference is handed to the adapter, so a set made here or in the view holder is
     * seen by both sides.
     */
    internal val selectedItem = AtomicReference<BorderColorViewModel>()

    /**
     * Discards every slider and color change made in this session, then allows back.
     */
    override fun isBackEnabled(): Boolean {
        viewModel.border.setValue(originalBorderData)
        return true
    }

    override fun isDoneEnabled(): Boolean {
        return true
    }

    override fun getTitle() = getString(R.string.border)

    override fun createContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val data = viewModel.border.value as BorderData
        val borderColor = data.borderColor

        // After recreation the saved snapshot takes precedence, so back still returns to the state
        // from before editing began, not the one at recreation.
        originalBorderData = savedInstanceState?.getParcelable<BorderData>(KEY_BORDER) ?: data.copy()

        var found = false
        // Selects the first swatch whose colors array equals, element by element, a one-element
        // array that holds the current color.
        for (it in borderColors) {
            if (it.color!=null &&
                Arrays.equals(it.color.colors, arrayOf(borderColor))
            ) {
                selectedItem.set(it)
                found = true
                break
            }
        }

        // When no preset matches, the current color becomes the custom swatch at slot 1 and is
        // selected; the picker entry stays at index 0.
        if (!found) {
            addCustomColor(borderColor)
            selectedItem.set(borderColors[1])
        }

        // From here on, titleView is the color list, iconView the width bar, thumbView the corner
        // bar and subtitleView the zoom bar.
        binding = inflater.inflate(R.layout.fragment_border, container, false).let { ItemSwitchBinding(it as ViewGroup, it.findViewById(R.id.border_color_list), it.findViewById(R.id.border_corner_seek_bar), it.findViewById(R.id.border_zoom_seek_bar), it.findViewById(R.id.border_size_seek_bar), 4) }
        // Falls back to zero spacing when the fragment has no context.
        val dimen = context?.resources?.getDimensionPixelSize(R.dimen.small_margin) ?: 0
        (binding.titleView as RecyclerView).run {
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            layoutManager = linearLayoutManager
            addItemDecoration(ItemSpacingDecoration(dimen))
            // BorderColorViewHolder casts the adapter's secondary back to this list and its
            // tertiary back to this fragment.
            borderColorAdapter = MultiViewAdapter(
                borderColors,
                selectedItem,
                this@BorderFragment
            )
            adapter = borderColorAdapter
        }
        binding.run {
            (iconView as SeekBar).run {
                max = maxProgress
                // Width runs from 0 to 0.2 and maps linearly onto the bar, so 0.05 gives progress
                // 2,500.
                progress = ((data.border / 0.2F) * (maxProgress - 0F) + 0F).roundToInt()
                setOnSeekBarChangeListener(this@BorderFragment)
            }
            (thumbView as SeekBar).run {
                max = maxProgress
                // Corner runs from 0 to 0.5, so 0.25 gives progress 5,000.
                progress = ((data.corner / 0.5F) * (maxProgress - 0F) + 0F).roundToInt()
                setOnSeekBarChangeListener(this@BorderFragment)
            }
            (subtitleView as SeekBar).run {
                max = maxProgress
                // Zoom runs backwards, with 1.0 at progress 0 and 0.7 at 10,000. For example, 0.85
                // gives (−0.15 / −0.3) × 10,000 = 5,000.
                progress = (((data.zoom - 1F) / -0.3F) * (maxProgress - 0F) + 0F).roundToInt()
                setOnSeekBarChangeListener(this@BorderFragment)
            }
        }
        (binding.titleView as View).post {
            borderColorAdapter.notifyDataSetChanged()
        }
        return binding.root
    }

    /**
     * Only the color changes; the swatch list is brought up to date later, in onDone.
     */
    override fun onColorChanged(color: Int) {
        val border = viewModel.border
        border.setValue((border.value as BorderData).copy(
            borderColor = color
        ))
    }

    // Slot 1 holds the color chosen with the color picker
    private fun addCustomColor(color: Int) {
        val item = BorderColorViewModel(null, ColorData(color))
        if (customColorAdded) borderColors[1] = item
        else {
            borderColors.add(1, item)
            customColorAdded = true
        }
    }

    /**
     * The current color is always put in slot 1 and selected, even if it also matches a preset.
     * The list is refreshed now and again after the next layout.
     */
    override fun onDone() {
        addCustomColor((viewModel.border.value as BorderData).borderColor)
        val selectedItem = borderColors[1]
        this.selectedItem.set(selectedItem)
        borderColorAdapter.notifyDataSetChanged()
        (binding.titleView as View).post {
            borderColorAdapter.notifyDataSetChanged()
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress set from code, such as in createContent, is ignored, so only user drags write
        // to the view model.
        if (!fromUser) return
        val viewModel = viewModel
        val data = viewModel.border.value as BorderData
        // The progress is an Int, but subtracting the Float min makes the division a Float
        // division, not an integer one. For example, progress 2,500 on the width bar gives 2,500 /
        // 10,000 × 0.2 = 0.05.
        val percentage = progress
        viewModel.border.setValue(when (seekBar) {
            binding.iconView -> {
                val min = 0F
                val max = 0.2F
                data.copy(
                    border = if (maxProgress - min == 0F) max else (percentage - min) / (maxProgress - min) * (max - min) + min
                )
            }
            binding.thumbView -> {
                val min = 0F
                val max = 0.5F
                data.copy(
                    corner = if (maxProgress - min == 0F) max else (percentage - min) / (maxProgress - min) * (max - min) + min
                )
            }
            else -> {
                // Here min is larger than max, so a higher progress lowers zoom: progress 5,000
                // gives 0.5 × (−0.3) + 1 = 0.85, the inverse of the mapping in createContent. This
                // branch also receives any seek bar other than the width and corner bars.
                val min = 1F
                val max = 0.7F
                data.copy(
                    zoom = if (maxProgress - 0F == 0F) max else (percentage - 0F) / (maxProgress - 0F) * (max - min) + min
                )
            }
        })
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the snapshot is saved; the live values stay in the activity-scoped view model.
        outState.putParcelable(KEY_BORDER, originalBorderData)
        super.onSaveInstanceState(outState)
    }

    companion object {
        const val KEY_BORDER = "border"
    }
}
