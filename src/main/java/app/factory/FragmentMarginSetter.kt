package app.factory

import android.view.ViewGroup
import com.galdafen.droid.picker.ui.fragment.MediaFragmentCore

/**
 * Kind 0 sets the bottom margin to [margin] plus the height the fragment's selection sheet takes,
 * so the view stays above both the inset and the sheet.
 */
internal class FragmentMarginSetter(
    private val kind: Int,
    private val margin: Int,
    private val fragment: MediaFragmentCore
) : Function1<ViewGroup.MarginLayoutParams, Unit> {
    override fun invoke(params: ViewGroup.MarginLayoutParams) {
        when (kind) {
            0 -> params.bottomMargin = margin + (fragment.getSelectionVisibilityLiveData().value ?: 0)
            else -> params.bottomMargin = margin
        }
    }
}
