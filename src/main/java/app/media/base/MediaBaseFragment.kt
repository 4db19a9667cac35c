/*
 * Base for media picker fragments that take their theme and saved state from the closest
 * MediaFragmentCore among their parent fragments. The parent chain is searched from the nearest
 * parent up to the top. With no such ancestor, getMediaTheme goes to
 * LayoutHelpers.throwIllegalState with TAG, while savedStateHandle3 uses the handle from
 * BindingFragment.
 */
package app.media.base

import androidx.lifecycle.SavedStateHandle
import app.fragment.BindingFragment
import app.dispatch.LayoutHelpers
import com.galdafen.droid.picker.ui.data.theme.MediaTheme
import com.galdafen.droid.picker.ui.fragment.MediaFragmentCore

abstract class MediaBaseFragment<VB : k2.a_2> : BindingFragment<VB>() {

    fun getMediaTheme(): MediaTheme {
        // With no parent fragment, generateSequence starts from null, so the sequence is empty and
        // no core is found.
        val core = generateSequence(parentFragment) { it.parentFragment }
            .filterIsInstance<MediaFragmentCore>()
            .firstOrNull()
            ?.getMediaTheme()

        return core
            ?: LayoutHelpers.throwIllegalState("No media theme found!", TAG)
    }

    /**
     * Final, so every subclass shares the nearest core's saved state when one is found.
     */
    final override val savedStateHandle3: SavedStateHandle
        get() = generateSequence(parentFragment) { it.parentFragment }
            .filterIsInstance<MediaFragmentCore>()
            .firstOrNull()
            ?.savedStateHandle3
            ?: super.savedStateHandle3

    abstract fun setupViews()

    private companion object {
        const val TAG = "bcl_file_picker"
    }
}
