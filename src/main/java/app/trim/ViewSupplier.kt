package app.trim

import android.view.LayoutInflater
import app.binding.FrameTrimBinding
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.editPage.EditorViewModel

/**
 * Lazy initializer for [FrameTrimFragment]: type 0 gives the title text,
 * 1 the view binding and any other value the activity's [EditorViewModel].
 */
internal class ViewSupplier<T>(
    private val fragment: FrameTrimFragment,
    private val type: Int,
) : () -> T {

    /**
     * The cast is unchecked: the type code must match T, e.g. type 1 with FrameTrimBinding, or a
     * ClassCastException comes at first use.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T =
        when (type) {
            // Falls back to an empty string when the fragment has no context yet.
            0 -> fragment.context?.resources?.getString(R.string.frame_trim_title) ?: ""
            // Inflates with no parent; the caller attaches the root.
            1 -> FrameTrimBinding.inflate(LayoutInflater.from(fragment.context))
            else -> EditorViewModel.getInstance(fragment.requireActivity())
        } as T
}
