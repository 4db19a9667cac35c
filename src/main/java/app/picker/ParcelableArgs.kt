package app.picker

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat

/** The parcelable of type [T] stored under [key], or null. */
internal inline fun <reified T : Parcelable> Bundle.getParcelableArg(key: String): T? =
    BundleCompat.getParcelable(this, key, T::class.java)
