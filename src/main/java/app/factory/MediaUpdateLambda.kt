package app.factory

import adapter.MediaSelectionListAdapter
import com.galdafen.droid.picker.provider.media.MediaFile
import com.galdafen.droid.picker.ui.fragment.selection.MediaSelectionFragment

/**
 * An item action of the selection list, run by the fragment once its binding exists (the bound
 * binding is the argument). Kind 5: a click on a selected item hands its uri to
 * MediaSelectionFragment.handleUri, which reuses a finished download and downloads a failed one
 * again.
 */
class MediaUpdateLambda(
    private val action: String,
    private val fragment: MediaSelectionFragment<*>,
    private val item: MediaFile,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            5 -> if (action == MediaSelectionListAdapter.ACTION_CLICK) {
                MediaSelectionFragment.handleUri(fragment, item.uri)
            }

            else -> throw IllegalArgumentException("Unknown media update kind $kind")
        }
    }
}
