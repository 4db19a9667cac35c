package app.factory

import com.galdafen.droid.picker.ui.fragment.MediaFragmentCore
import databinding.MediaViewBinding

/**
 * One frame of the selection sheet animation: at [fraction] 0 the sheet sits [offset] pixels down
 * (hidden), at 1 it is at rest; the height it takes is posted to the core's selection height.
 */
internal class AnimationProgressStep(
    private val fraction: Float,
    private val offset: Int,
    private val fragment: MediaFragmentCore
) : Function1<MediaViewBinding, Unit> {
    override fun invoke(binding: MediaViewBinding) {
        binding.selectionContainerFrameLayout.translationY = (1f - fraction) * offset
        fragment.postSelectionVisibleHeight((fraction * offset).toInt())
    }
}
