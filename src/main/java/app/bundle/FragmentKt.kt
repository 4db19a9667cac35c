package app.bundle

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat

/** Argument helpers of the picker fragments. */
object FragmentKt {
    /** The parcelable of type [type] stored in [arguments] under [key], or null. */
    @JvmStatic
    fun <T : Parcelable> getParcelableArg(arguments: Bundle, key: String, type: Class<T>): T? =
        BundleCompat.getParcelable(arguments, key, type)
}
