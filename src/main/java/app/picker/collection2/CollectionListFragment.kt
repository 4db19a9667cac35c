/*
 * Shows the picker's collection list in a RecyclerView. When the binding is created it attaches
 * the shared adapter through the base class, ties the list's visibility to the picker's selection
 * visibility state, applies the picker's media theme, and installs a layout manager, a
 * no-animation item animator and, when configured, item margins. On destroy the base class
 * detaches the adapter first and this class then drops the layout manager.
 */
package app.picker.collection2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.util.AppUtils as Errors
import app.databinding.CollectionBinding
import app.picker.adapter.CollectionListAdapter
import app.ui.decoration.MarginItemDecoration
import app.ui.recycler.NoAnimationItemAnimator
import app.ui.theming.theme
import com.galdafen.droid.picker.provider.media.MediaCollection

class CollectionListFragment<C : MediaCollection> : AbstractCollectionFragment<C, CollectionBinding>() {
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): CollectionBinding = CollectionBinding.inflate(inflater, container, false)

    override fun onDestroyBinding(viewBinding: CollectionBinding) {
        super.onDestroyBinding(viewBinding)
        // Runs after super has cleared the adapter, releasing the layout manager along with the
        // view.
        viewBinding.recyclerView.layoutManager = null
    }

    override fun onBindingCreated(
        viewBinding: CollectionBinding,
        savedInstanceState: Bundle?,
    ) {
        super.onBindingCreated(viewBinding, savedInstanceState)
        (mediaFragment?.selectionVisibilityLiveData ?: Errors.fail("No collection dropdown fragment found!", "bcl_file_picker"))
            .observe(viewLifecycleOwner) { state ->
                viewBinding.recyclerView.isVisible = state
            }

        val root = viewBinding.root
        val recyclerView = viewBinding.recyclerView

        root.setBackgroundColor(mediaFragment?.mediaTheme?.surfaceColor ?: Errors.fail("No media theme found!", "bcl_file_picker"))
        recyclerView.theme(mediaFragment?.mediaTheme ?: Errors.fail("No media theme found!", "bcl_file_picker"))

        val layoutManager = CollectionLayoutManager(requireContext(), 1, 0)
        recyclerView.layoutManager = layoutManager
        // Declares that item changes do not change the RecyclerView's own size, letting it skip a
        // full relayout on such changes.
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = NoAnimationItemAnimator()

        val fragment = mediaFragment ?: Errors.fail("No collection config found!", "bcl_file_picker")
        val gap = fragment.collectionConfig.layout.getItemMarginCompat(context)

        // A margin of zero or less adds no decoration; a margin of 8, for example, adds one
        // MarginItemDecoration built with 8.
        if (gap > 0) {
            recyclerView.addItemDecoration(MarginItemDecoration(gap))
        }
    }

    override fun attachAdapter(
        adapter: CollectionListAdapter,
        viewBinding: CollectionBinding,
    ) {
        viewBinding.recyclerView.adapter = adapter
    }

    override fun detachAdapter(
        adapter: CollectionListAdapter,
        viewBinding: CollectionBinding,
    ) {
        viewBinding.recyclerView.adapter = null
    }
}
