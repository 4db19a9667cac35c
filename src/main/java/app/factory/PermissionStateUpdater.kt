/*
 * Updates a media fragment's views according to kind. Kind 0 takes an Int bottom margin and
 * applies it to the permission container, the loading indicator and the powered-by card; other
 * kinds take a MediaViewBinding and prepare its processing overlay with a message, differing only
 * in the text shown.
 */
package app.factory

import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.picker.ui.fragment.MediaFragmentCore
import databinding.MediaViewBinding
import viewutil.setMarginCompat
import viewutil.setVisibilityDefault

internal class PermissionStateUpdater(private val fragment: MediaFragmentCore, private val kind: Int) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            // p1 must be an Int here and a MediaViewBinding in the other branches, or the cast
            // throws ClassCastException.
            0 -> {
                (p1 as Int).let { bottomMargin ->
                    fragment.binding.permissionContainer.setMarginCompat(
                        BottomMarginSetter(
                            margin = bottomMargin, kind = 0
                        )
                    )
                    fragment.binding.loadingProgressIndicator.setMarginCompat(
                        BottomMarginSetter(
                            margin = bottomMargin, kind = 1
                        )
                    )
                    fragment.binding.poweredByCardView.setMarginCompat(
                        FragmentMarginSetter(0, bottomMargin, fragment)
                    )
                }
            }

            1 -> {
                with(p1 as MediaViewBinding) {
                    // Alpha is set to 0 before the visibility call so the overlay starts fully
                    // transparent.
                    processingView.alpha = 0f
                    processingText.text = fragment.getString(R.string.picker_processing_selection)
                    setVisibilityDefault(3, processingView, false)
                }
            }

            else -> {
                with(p1 as MediaViewBinding) {
                    processingView.alpha = 0f
                    processingText.text = fragment.getString(R.string.picker_processing_media)
                    setVisibilityDefault(3, processingView, false)
                }
            }
        }
    }
}
