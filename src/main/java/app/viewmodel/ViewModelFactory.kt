package app.viewmodel

import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.picker3.MediaPickerFragment

/**
 * Lazy initializers of fragment values; [kind] selects which value is produced.
 */
class ViewModelFactory(private val kind: Int, private val fragment: Fragment) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // The picker data that FilePickerActivity put into the picker fragment's arguments; a
        // missing one throws on first access.
        29 -> fragment.requireArguments().getParcelable<Parcelable>(MediaPickerFragment.EXTRA_PICKER)!!
        else -> throw IllegalArgumentException("Unknown value kind: $kind")
    }
}
