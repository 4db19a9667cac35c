// Stand-in for a minified Bundle helper (package ka) over androidx.core.os.BundleCompat: reads a
// parcelable of a given class from a bundle on every API level.
package ka

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat

/** The parcelable saved under [key] if it is a [type], else null. */
fun <T : Parcelable> Bundle.getParcelableCompat(key: String, type: Class<T>): T? =
    BundleCompat.getParcelable(this, key, type)
