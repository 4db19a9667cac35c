/*
 * Shows a horizontal list of fixed aspect-ratio choices and highlights the one matching the
 * editor's current crop ratio. onCreateView inflates the list and gives the adapter the ratio
 * items. It also adds an EditorItemAdapter delegate that shares the selectedItem reference, then
 * runs updateSelection. updateSelection runs again whenever the edit data changes, so the
 * highlight follows edits made elsewhere. The parent EditorFragment is cached from onAttach until
 * onDetach.
 */
package app.crop

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.MultiViewAdapter
import app.binding.ListBinding
import app.editor.adapters.EditorItemAdapter
import app.media3.AspectRatio
import appcontext.AppContextHolder
import com.galdafen.droid.gifmaker.R
import editor.BaseEditFragment
import editor.EditorFragment
import java.util.concurrent.atomic.AtomicReference
import tasks.SelectionUpdater
import app.media4.StyleHolder

class CropRatioFragment : BaseEditFragment() {
    var parentListener: EditorFragment? = null
    private lateinit var binding: ListBinding
    val adapter = MultiViewAdapter(2)
    /**
     * List order is display order; the first label is a localized string read from the application
     * context when the fragment is constructed.
     */
    val ratioItems = arrayListOf(
        RatioItem(
            AspectRatio.Original.ratio, R.drawable.ic_original,
            AppContextHolder.getContext().getString(R.string.original_)
        ),
        RatioItem(AspectRatio._1x1.ratio, R.drawable.ic_one_by_one,
            "1:1"),
        RatioItem(
            AspectRatio._4x5.ratio, R.drawable.ic_four_by_five,
            "4:5"
        ),
        RatioItem(
            AspectRatio._5x4.ratio, R.drawable.ic_five_by_four,
            "5:4"
        ),
        RatioItem(
            AspectRatio._3x4.ratio, R.drawable.ic_resize_three_by_four,
            "3:4"
        ),
        RatioItem(
            AspectRatio._4x3.ratio, R.drawable.ic_four_by_three,
            "4:3"
        ),
        RatioItem(
            AspectRatio._3x2.ratio, R.drawable.ic_resize_three_by_two,
            "3:2"
        ),
        RatioItem(
            AspectRatio._2x3.ratio, R.drawable.ic_resize_two_by_three,
            "2:3"
        ),

        RatioItem(
            AspectRatio._9x16.ratio, R.drawable.ic_resize_nine_by_sixteen,
            "9:16"
        ),
        RatioItem(
            AspectRatio._16x9.ratio, R.drawable.ic_resize_sixteen_by_nine,
            "16:9"
        )

    )

    /**
     * Passed to the EditorItemAdapter delegate so both see the same current choice; it is null
     * when no ratio matches.
     */
    val selectedItem = AtomicReference<RatioItem?>()

    override fun onEditDataChanged() {
        updateSelection()
    }

    fun updateSelection() {
        selectedItem.set(null)
        for (i in ratioItems.indices) {
            // Exact float equality, and it needs EditorFragment.instance set; a ratio not taken
            // from these entries, such as 1.52, matches nothing and leaves the selection null.
            if (EditorFragment.instance!!.editData.cropRatio == ratioItems[i].ratio) {
                selectedItem.set(ratioItems[i])
                break
            }
        }
        // Notify the adapter about the dataset change
        adapter.notifyDataSetChanged()
        val selected: RatioItem? = selectedItem.get()
        // Posting runs SelectionUpdater on a later pass of the main loop, after this call has
        // returned and the refresh has been queued.
        binding.recycler.post(SelectionUpdater(binding.recycler, this, selected, 8))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if this fragment is not hosted inside an
        // EditorFragment.
        parentListener = parentFragment as EditorFragment
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // updateSelection reads binding, so it must not run before this assignment.
        binding = ListBinding.inflate(inflater, container, false)

        binding.recycler.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recycler.adapter = adapter

        adapter.items = ratioItems
        adapter.addDelegate(
            // a click goes to ClickHandler, which forwards the chosen ratio to the parent
            EditorItemAdapter(selectedItem, StyleHolder(this), 0)
        )
        // select the item matching the current ratio
        updateSelection()
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment keeps no reference to the parent after detaching.
        parentListener = null
    }
}
