/*
 * Shows a full-screen dialog whose grid lists colour palettes or gradients and passes the user's
 * pick to the parent fragment. onCreate reads the picker type and current selection from the
 * arguments. onCreateView and updateSelection each rebuild the categories and look up the current
 * item so the grid can mark it. Picks go through StyleHolder to the parent's OnSelectionListener,
 * and dismissals go to the parent's OnDismissListener; both are held from onAttach to onDetach.
 */
package app.picker.grid

import com.galdafen.droid.gifmaker.R
import app.binding.GridPickerBinding as AdjustmentBinding
import app.listener.OnSelectionListener
import app.media4.StyleHolder
import app.ui2.FullScreenDialogFragment
import appcontext.AppContextHolder
import adapters.Category
import com.galdafen.droid.gridpicker.model.ColorItem
import com.galdafen.droid.gridpicker.model.GradientItem
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import androidx.core.graphics.ColorUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridPickerFragment : FullScreenDialogFragment() {
    private lateinit var binding: AdjustmentBinding
    lateinit var type: PickerType
    var selectedColor: Int? = null
    var selectedGradientColors: Array<Int>? = null
    private var selectedImageResId: Int? = null
    var selectionListener: OnSelectionListener? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment must implement both OnSelectionListener and
        // DialogInterface.OnDismissListener; if it does not, or there is no parent, the cast
        // throws while attaching.
        selectionListener = parentFragment as OnSelectionListener
        dismissListener = parentFragment as DialogInterface.OnDismissListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().also {
            // typePosition indexes PickerType.values(), so it depends on the enum's declaration
            // order; any index outside 0..2 throws.
            type = PickerType.values()[it.getInt("typePosition")]
            // getInt gives 0 for a missing key, so selectedColor and selectedImageResId are never
            // null after this. A colour of 0 matches no palette entry, because every palette
            // colour is stored with alpha 255.
            selectedColor = it.getInt("selectedColor")
            // If the gradient colours are missing, this stays null, and selectCurrentItem returns
            // null for a gradient picker.
            selectedGradientColors = it.getIntArray("selectedGradientColors")?.toTypedArray()
            selectedImageResId = it.getInt("selectedImageResId")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AdjustmentBinding.inflate(inflater, container, false)
        with(binding) {
            pickerTitleText.text = type.name
            closeButton.setOnClickListener { dismiss() }
            val categories = createCategories(type)
            val (categoryIndex, itemIndex) = selectCurrentItem(categories, type, selectedColor, selectedGradientColors, selectedImageResId) ?: (null to null)
            gridPicker.setCategories(categories, categoryIndex, itemIndex)
            // Only ColorItem and GradientItem picks are forwarded. After onDetach the listener is
            // null, so picks are dropped.
            gridPicker.onSelectionListener = StyleHolder(this@GridPickerFragment) { _, selectedItem ->
                when (selectedItem) {
                    is ColorItem -> selectionListener?.onColorItemSelected(selectedItem.color)
                    is GradientItem -> selectionListener?.onGradientItemSelected(*selectedItem.colors.toIntArray())
                }
            }
        }
        return binding.root
    }

    private fun createCategories(type: PickerType): List<Category> {
        return when (type) {
            PickerType.COLOR -> {
                // Each entry is "<name>, <color>, <color>, ..."
                val groups = ArrayList<Pair<String, List<Int>>>()
                for (entry in AppContextHolder.getAppContext().resources.getStringArray(R.array.color_palettes)) {
                    // For example, "Reds, #FF0000, #AA0000" gives the name Reds and two colours.
                    // Tokens must be separated by exactly a comma and one space, and
                    // Color.parseColor throws on any token it cannot read.
                    val tokens = entry.split(", ")
                    var name = ""
                    val colors = ArrayList<Int>()
                    // Forcing alpha to 255 stores a token such as #80FF0000 as 0xFFFF0000, so
                    // translucent palette entries become opaque.
                    for (index in tokens.indices) {
                        if (index == 0) {
                            name = tokens[index]
                        } else {
                            // Every colour after the leading name is parsed, then passed with 255
                            // to ColorUtils.setAlphaComponent before being stored.
                            colors.add(ColorUtils.setAlphaComponent(Color.parseColor(tokens[index]), 255))
                        }
                    }
                    groups.add(name to colors)
                }
                groups.map { (name, colors) -> Category(name, ArrayList(colors.map { ColorItem(it) })) }
            }
            PickerType.GRADIENT -> {
                // Gradient stops are separated by single spaces and, unlike palette colours, keep
                // their parsed alpha; "#FF0000 #0000FF" becomes a two-stop GradientItem.
                val items = resources.getStringArray(R.array.all_gradients).map { entry ->
                    GradientItem(entry.split(" ").map { Color.parseColor(it) }.toTypedArray())
                }
                listOf(Category(getString(R.string.gradients_category), ArrayList(items)))
            }
            PickerType.PATTERN -> emptyList()
        }
    }

    /**
     * Scans categories and items in order and returns the first match as (categoryIndex,
     * itemIndex). It returns null when the type's current value is absent or nothing matches, so a
     * colour that appears in two palettes is marked only in the earlier one.
     */
    private fun selectCurrentItem(categories: List<Category>, type: PickerType, selectedColor: Int?, selectedGradientColors: Array<Int>?, selectedImageResId: Int?): Pair<Int?, Int?>? {
        for (categoryIndex in categories.indices) {
            val items = categories[categoryIndex].items
            for (itemIndex in items.indices) {
                val item = items[itemIndex]
                when (type) {
                    PickerType.COLOR -> {
                        val color = selectedColor ?: return null
                        // The cast relies on createCategories building only ColorItems for COLOR.
                        if (color == (item as ColorItem).color) return categoryIndex to itemIndex
                    }
                    PickerType.GRADIENT -> {
                        val colors = selectedGradientColors ?: return null
                        // contentEquals compares stops in order, so the same colours in reverse
                        // order do not match.
                        if (colors.contentEquals((item as GradientItem).colors)) return categoryIndex to itemIndex
                    }
                    PickerType.PATTERN -> {
                        if (selectedImageResId == null) return null
                        // Pattern items can not be matched by resource id here.
                        throw ClassCastException()
                    }
                }
            }
        }
        return null
    }

    override fun onDetach() {
        super.onDetach()
        selectionListener = null
        dismissListener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    /**
     * Shows the grid again with the item of the current colour or gradient marked; [scrollToItem]
     * also scrolls its category into view (otherwise the list keeps its place), and [dismissAfter]
     * then closes the picker.
     */
    fun updateSelection(scrollToItem: Boolean, dismissAfter: Boolean) {
        val categories = createCategories(type)
        // Uses the public selectedColor and selectedGradientColors, which callers may set before
        // calling this.
        val (categoryIndex, itemIndex) = selectCurrentItem(categories, type, selectedColor, selectedGradientColors, selectedImageResId) ?: (null to null)
        val layoutManager = binding.gridPicker.listView.layoutManager as LinearLayoutManager
        // This is read before setCategories so the same first row can be restored afterwards. It
        // needs onCreateView to have run, and it needs a LinearLayoutManager on the list;
        // NO_POSITION, as for an empty list, skips the restore.
        val firstShown = layoutManager.findFirstVisibleItemPosition()
        binding.gridPicker.setCategories(categories, categoryIndex, itemIndex)
        if (!scrollToItem && firstShown != RecyclerView.NO_POSITION) layoutManager.scrollToPosition(firstShown)
        if (dismissAfter) dismiss()
    }
}
