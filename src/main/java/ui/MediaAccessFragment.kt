package ui

import androidx.fragment.app.Fragment

/** A screen that needs media access; closing it removes it from its fragment manager. */
open class MediaAccessFragment : Fragment() {
    fun close() {
        if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}
