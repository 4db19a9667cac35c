/*
 * Builds the selection screen's horizontal media strip and count button, styled from mediaTheme,
 * and keeps the label and scroll position in step with the selection count. The methods are hooks
 * of MediaSelectionFragment. onCreateViewBinding inflates the layout, onBindingCreated styles it
 * and configures the RecyclerView, bindListAdapter attaches the adapter, and onDestroyBinding
 * detaches the layout manager. The label text always comes from formatCountLabel, both when the
 * count changes and when the fragment resumes.
 */
package picker.selection

import adapter.MediaSelectionListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.recycler.NoAnimationItemAnimator
import colors.toColorStateList
import colors.withAlpha
import com.galdafen.droid.picker.R
import com.galdafen.droid.picker.ui.fragment.selection.MediaSelectionFragment
import com.google.android.gms.internal.measurement.u1_2
import common.RecyclerStyler
import databinding.ImageSelectionBinding
import decoration.ItemSpacingDecoration
import app.dispatch.CaseLambda
import app.dispatch2.ViewClickDispatcher
import reporting.throwWithTag
import scroll.smoothScrollToItem

/**
 * A media selection fragment that presents the selected media files in a horizontal list
 * using [MediaSelectionListAdapter].
 *
 * The list uses a [LinearLayoutManager] with optional item spacing, and a button
 * shows the current selection count. The UI is updated when the selection count changes.
 */
open class ImageSelectionFragment :
    MediaSelectionFragment<ImageSelectionBinding>() {

    /**
     * After the base teardown, the RecyclerView lets go of its LinearLayoutManager.
     * onBindingCreated creates a fresh one for each new binding.
     */
    final override fun onDestroyBinding(binding: ImageSelectionBinding) {
        super.onDestroyBinding(binding)
        binding.recyclerView.layoutManager = null
    }

    final override fun onBindingCreated(binding: ImageSelectionBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)

        binding.root.setBackgroundColor(mediaTheme.surfaceColor)

        val recyclerView = binding.recyclerView

        RecyclerStyler.apply(recyclerView, mediaTheme)
        // Both dividers use onSurfaceColor at 12% alpha, so the top and bottom lines share one
        // tint.
        binding.bottomDivider.setDividerColor(
            withAlpha(0.12f, mediaTheme.onSurfaceColor)
        )

        binding.topDivider.setDividerColor(
            withAlpha(0.12f, mediaTheme.onSurfaceColor)
        )

        binding.countButton.apply {
            backgroundTintList = toColorStateList(CaseLambda(20, this@ImageSelectionFragment))
            setOnClickListener(ViewClickDispatcher(6, this, this@ImageSelectionFragment))
        }

        recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        recyclerView.itemAnimator =
            NoAnimationItemAnimator()

        // A missing mediaFragmentCore or selectionConfig is not tolerated: the elvis branch hands
        // an IllegalArgumentException to throwWithTag with the picker's tag.
        val selectionConfig = mediaFragmentCore?.selectionConfig
            ?: throwWithTag(IllegalArgumentException("Invalid selection config found!"), "bcl_file_picker")

        val spacingInPixels = selectionConfig
            .getItemMarginCompat(context)

        // takeIf gates the decoration on a positive margin, so a zero or negative spacing adds no
        // decoration at all.
        recyclerView.takeIf {
            spacingInPixels > 0
        }?.addItemDecoration(
            ItemSpacingDecoration(spacingInPixels)
        )

        // Fixed size tells the RecyclerView that adapter inserts and removals do not change its
        // own dimensions, so item changes need not resize the list view itself.
        recyclerView.setHasFixedSize(true)

        u1_2.R(
            loadingLiveData.value, viewLifecycleOwner, CaseLambda(21, binding)
        )
    }

    final override fun onListAdapterReady(mediaSelectionListAdapter: MediaSelectionListAdapter) {
        requireBinding().recyclerView.adapter = null
    }

    final override fun bindListAdapter(
        binding: ImageSelectionBinding,
        mediaSelectionListAdapter: MediaSelectionListAdapter
    ) {
        binding.recyclerView.adapter = mediaSelectionListAdapter
    }

    /**
     * Only growth scrolls. Going from 2 to 3 items scrolls to index 2, the newest item, while
     * removals just update the label. coerceAtLeast keeps the target position from going below
     * zero.
     */
    final override fun onSelectionCountChanged(oldCount: Int, newCount: Int) {
        requireBinding().countButton.text = formatCountLabel(newCount)

        if (newCount > oldCount) {
            val position = (newCount - 1).coerceAtLeast(0)
            requireBinding().recyclerView.smoothScrollToItem(position, speed = 50f)
        }
    }

    /**
     * Open so subclasses can change the wording. By default the count is passed as the format
     * argument of the selection limit string.
     */
    open fun formatCountLabel(selectionCount: Int): String {
        return getString(
            R.string.bcl_file_picker_load_selection_limit_title,
            selectionCount
        )
    }

    final override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): ImageSelectionBinding {
        return ImageSelectionBinding.bind(inflater.inflate(
            R.layout.fragment_bcl_file_picker_selection_image,
            container,
            false
            )
        )
    }

    /**
     * Reads the count from selectionManager rather than from the adapter, so the label is
     * recomputed every time the fragment returns to the foreground.
     */
    final override fun onResume() {
        super.onResume()
        requireBinding().countButton.text = formatCountLabel(selectionManager.selectedCount())
    }
}
