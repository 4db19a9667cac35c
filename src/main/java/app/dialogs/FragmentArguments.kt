package app.dialogs

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment

/**
 * Lazily reads the [T] handed to this fragment: the first value of type [T] in its arguments, then
 * in its parents' arguments, then in the other fragments of its manager, then in the host
 * activity's intent extras. Throws when none holds one.
 */
inline fun <reified T : Parcelable> Fragment.viewModelsFactory(): Lazy<T> = lazy {
    findArgument(this, T::class.java)
        ?: throw IllegalStateException("No ${T::class.java.name} passed to ${this::class.java.name}")
}

/** The first [type] value reachable from [fragment] as [viewModelsFactory] describes, or null. */
fun <T : Parcelable> findArgument(fragment: Fragment, type: Class<T>): T? {
    var current: Fragment? = fragment
    while (current != null) {
        current.arguments?.let { bundle -> valueOf(bundle, type)?.let { return it } }
        current = current.parentFragment
    }
    if (fragment.isAdded) {
        for (other in fragment.parentFragmentManager.fragments) {
            other.arguments?.let { bundle -> valueOf(bundle, type)?.let { return it } }
        }
    }
    return fragment.activity?.intent?.extras?.let { valueOf(it, type) }
}

private fun <T : Parcelable> valueOf(bundle: Bundle, type: Class<T>): T? {
    bundle.classLoader = type.classLoader
    for (key in bundle.keySet()) {
        @Suppress("DEPRECATION")
        val value = bundle.get(key)
        if (type.isInstance(value)) return type.cast(value)
    }
    return null
}
