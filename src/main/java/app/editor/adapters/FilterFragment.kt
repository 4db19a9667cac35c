/*
 * Lets the user pick a filter from a horizontal list of categories and a second list showing the
 * selected category's filters, then adjust its intensity on a slide-up seekbar. selectedGroup and
 * selectedItem hold the selection and are shared with the list delegates and with ClickHandler,
 * which changes the selection and opens the seekbar. While the seekbar is shown, onValueChanged
 * writes previews into the view model's filter; done stores the value on the item, and back
 * returns to the item's stored intensity. Outside the seekbar, back restores the filter captured
 * when the content was built, which is kept across saved state, and done keeps the current filter.
 */
package app.editor.adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.ObjectAdapter
import app.adapters.MultiViewAdapter
import app.binding.MultiLayoutBinding
import app.binding.MultiRootBinding
import app.dialog.AdjustmentListener
import app.display.DisplayUtils
import app.editor.clicks.BaseEditFragment
import filter.FilterCategoryItem
import filter.FilterData
import filter.FilterItem
import app.gifmaker.editor.ItemSpacingDecoration
import app.media6.BitmapFrame
import seekbar.SeekbarController
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.editPage.EditorViewModel
import com.google.android.gms.internal.measurement.D1_2
import java.util.concurrent.atomic.AtomicReference

class FilterFragment : BaseEditFragment(), AdjustmentListener {

    /**
     * Milliseconds for both the slide-up in ClickHandler and the slide-down in hideSeekbar.
     */
    val animationDuration = 200L
    /**
     * Scoped to the activity, so the filter set here is shared with the rest of the editor.
     */
    val viewModel : EditorViewModel by lazy { ViewModelProvider(requireActivity())[EditorViewModel::class.java] }
    /**
     * The !! throws when the maker has no filter groups, and createContent also needs the first
     * group to be non-empty.
     */
    val filterGroups : List<FilterCategoryItem> by lazy { viewModel.maker.filterGroups!! }
    var seekbarVisible = false
    lateinit var valueSeekbarWithPlusMinusBtn : SeekbarController
    /**
     * The filter to restore when the user backs out of the screen.
     */
    lateinit var originalFilterData : FilterData
    lateinit var binding : MultiRootBinding

    /**
     * These references are handed to the list delegates, so the delegates and this fragment always
     * see the same selection.
     */
    val selectedGroup = AtomicReference<FilterCategoryItem>()
    val selectedItem = AtomicReference<FilterItem>()
    val categoryAdapter = MultiViewAdapter(2)
    val effectAdapter = MultiViewAdapter(2)

    override fun getTitle(): String {
        return getString(R.string.title_filter)
    }

    override fun createContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val current = viewModel.filter.d() as FilterData
        val x = savedInstanceState?.getParcelable<FilterData>("filter")
        // A saved value wins over the current filter, because after recreation the current filter
        // may already hold an unconfirmed preview.
        originalFilterData = x ?: current.copy()
        // Falls back to the first item of the first group when no filter name matches.
        selectedGroup.set(filterGroups[0])
        selectedItem.set(filterGroups[0].items[0])
        // select the group and item of the currently applied filter
        search@ for (group in filterGroups) {
            for (item in group.items) {
                if (current.filterName == item.filterName) {
                    // Copies the applied intensity onto the item so the seekbar opens at that
                    // value.
                    item.intensity = current.intensity
                    selectedGroup.set(group)
                    selectedItem.set(item)
                    // The label ends both loops at the first match across all groups.
                    break@search
                }
            }
        }
        val v = inflater.inflate(R.layout.fragment_filter, container, false)
        // Each required view is looked up in turn, and a missing one throws a NullPointerException
        // naming its resource id.
        val categoryList = D1_2.f(R.id.filter_category_list, v) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.filter_category_list))
        val contentLayout = D1_2.f(R.id.filter_content_layout, v) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.filter_content_layout))
        val seekbarView = D1_2.f(R.id.filter_seekbar, v) as View?
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.filter_seekbar))
        val seekbarBinding = MultiLayoutBinding.bindSeekPanel(seekbarView)
        val seekbarHolder = D1_2.f(R.id.filter_seekbar_holder, v) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.filter_seekbar_holder))
        val rootLayout = v as FrameLayout
        val effectList = D1_2.f(R.id.filter_effect_list, v) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.filter_effect_list))
        binding = MultiRootBinding(rootLayout, categoryList, contentLayout, seekbarBinding, seekbarHolder, rootLayout, effectList)

        categoryList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.apply {

            (listView as RecyclerView).adapter = categoryAdapter
            //set the divider between items
            (listView as RecyclerView).addItemDecoration(ItemSpacingDecoration(context?.let { DisplayUtils.dpToPx(it, 30) }!!, 0, 2))
            categoryAdapter.items = filterGroups

            (titleView as RecyclerView).layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            (titleView as RecyclerView).adapter = effectAdapter
            (titleView as RecyclerView).addItemDecoration(ItemSpacingDecoration(context?.let { DisplayUtils.dpToPx(it, 5) }!!, 0, 2))

            // The effect list shows only the items of the selected group.
            effectAdapter.items = selectedGroup.get().items
            // The controller reports slider changes back to this fragment through onValueChanged.
            valueSeekbarWithPlusMinusBtn = SeekbarController(filterSeekbar as MultiLayoutBinding, this@FilterFragment)
            categoryAdapter.addDelegate(EditorItemAdapter(selectedGroup, ObjectAdapter(this@FilterFragment)))
            // ClickHandler kind 0 reaches this fragment through the BitmapFrame's owner, so the
            // wrapper must hold this fragment.
            effectAdapter.addDelegate(EditorItemAdapter(selectedItem, BitmapFrame(this@FilterFragment)))

            (titleView as RecyclerView).post { scrollToSelectedItem() }
            (listView as RecyclerView).post {
                (listView as RecyclerView).scrollToPosition(filterGroups.indexOf(selectedGroup.get()))
            }

        }

        return binding.getRoot() as FrameLayout
    }

    /**
     * Returning false keeps the user on the screen and only closes the seekbar.
     */
    override fun isBackEnabled(): Boolean {
        //if back button is pressed then cancel the seek bar
        if (seekbarVisible) {
            //cancel seekar
            val filter = viewModel.filter
            // The item intensity is the last confirmed value, so this drops the preview set by
            // onValueChanged.
            filter.setValue((filter.d() as FilterData).copy(intensity = selectedItem.get().intensity))
            hideSeekbar()
            return false
        }else{
            viewModel.filter.setValue(originalFilterData)
            return true
        }
    }

    override fun isDoneEnabled(): Boolean {
        //if done button is pressed then apply the seek bar
        if (seekbarVisible) {
            // Commits the previewed intensity to the item, so a later back or reopen of the slider
            // starts from this value.
            selectedItem.get().intensity = (viewModel.filter.d() as FilterData).intensity
            hideSeekbar()
            return false
        }else{
            return true
        }
    }

    /**
     * Shows the content at once, slides the holder down by its own measured height and hides it
     * when the animation ends.
     */
    fun hideSeekbar() {
        (binding.filterSeekbarHolder as FrameLayout).apply {
            (binding.contentView as ConstraintLayout).visibility = View.VISIBLE
            animate().y(measuredHeight.toFloat()).setDuration(animationDuration)
                .setInterpolator(DecelerateInterpolator(2.0f)).
                withEndAction { visibility = View.INVISIBLE }.start()
        }
        seekbarVisible = false
        setCenterText(getString(R.string.title_filter))

    }

    override fun onValueChanged(progress: Float, fromUser: Boolean) {
        // Only user drags change the filter, and progress changes made by code are ignored.
        if (fromUser) {
            val filter = viewModel.filter
            filter.setValue((filter.d() as FilterData).copy(intensity = progress))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Keeps the pre-edit filter so that createContent can restore it after recreation.
        outState.putParcelable("filter", originalFilterData)
        super.onSaveInstanceState(outState)
    }

    fun scrollToSelectedItem() {
        // The index is -1 when the selected item is not in the selected group.
        var index = selectedGroup.get().items.indexOf(selectedItem.get())
        //fall back to the first item when it is not found
        if (index < 0){
            index = 0
        }
        (binding.titleView as RecyclerView).scrollToPosition(index)
    }
}
