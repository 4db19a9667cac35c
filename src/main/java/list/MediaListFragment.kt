package list

import android.os.Parcelable
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment

/** A media list screen; its request comes with its arguments under "extra_request". */
open class MediaListFragment : Fragment() {
    val request: Parcelable?
        get() = arguments?.let { BundleCompat.getParcelable(it, "extra_request", Parcelable::class.java) }

}
