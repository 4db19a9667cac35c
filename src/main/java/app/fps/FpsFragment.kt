package app.fps

import com.galdafen.droid.gifmaker.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.editor.adapters.EditorItemAdapter
import app.adapters.MultiViewAdapter
import app.media2.dpToPxInt
import app.gifmaker.editor.ItemSpacingDecoration as SpacingItemDecoration
import app.media3.FpsOption
import app.binding.ListBinding

import com.google.android.gms.internal.measurement.D1_2

import editor.BaseEditFragment
import editor.EditorFragment

import numbers.MathUtil
import com.google.firebase.messaging.p_2

import java.util.concurrent.atomic.AtomicReference
import kotlin.math.roundToInt

/**
 * Fragment that displays the FPS options in a grid
 */

class FpsFragment : BaseEditFragment() {
    /** View binding instance */
    private lateinit var binding: ListBinding

    /** Parent fragment that is notified about FPS changes */
    var listener: EditorFragment? = null

    /** Main adapter to generate recyclerview */
    val adapter = MultiViewAdapter(2)

    /** List of the fps options to be displayed */
    private val items = FpsOption.values().map { FpsViewModel(MathUtil.roundToInt(it.value)) }

    /** Atomic reference to a FpsViewModel that is used to determine selected item */
    val selected = AtomicReference<FpsViewModel>()

    /** Stores the parent fragment as the [listener]. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This throws ClassCastException if the fragment is hosted anywhere but inside
        // EditorFragment.
        listener = parentFragment as EditorFragment
    }

    /**
     * Creates all the needed views and reference for any controls that will be updated later on
     * Sets up the RecyclerView to be displayed with delegates
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_fps, container, false)
        // This throws NullPointerException rather than letting a null recycler reach the binding.
        val recycler = D1_2.f(R.id.fps_list, view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.fps_list))
        binding = ListBinding(view as ConstraintLayout, recycler, 2)

        // Select the option that matches the current FPS
        for (adapterItem in items) {
            // Compares against the current value rounded to Int. If no option matches,
            // nothing stays selected. The force unwrap throws if no editor instance exists.
            if (adapterItem.fps == EditorFragment.instance!!.editData.fps.roundToInt()) {
                selected.set(adapterItem)
                break
            }
        }
        binding.recycler.layoutManager = GridLayoutManager(context, 3)
        with(binding.recycler) {
            adapter = this@FpsFragment.adapter
            // Falls back to no spacing when the fragment has no context.
            val margin = this@FpsFragment.context?.dpToPxInt(20) ?: 0
            addItemDecoration(SpacingItemDecoration(margin, 2))
        }
        // The delegate shares the same reference with selected, so a tap updates the highlighted
        // item. The listener is null after detach, so taps are then ignored.
        adapter.addDelegate(EditorItemAdapter(selected, p_2(this@FpsFragment)))
        adapter.items = items
        return binding.root
    }

    /** Clears the listener. */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}
