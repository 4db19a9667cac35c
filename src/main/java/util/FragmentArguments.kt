package util

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Edits this fragment's arguments in place through [action], creating the Bundle only when none
 * was set yet.
 */
fun Fragment.updateArguments(action: Bundle.() -> Unit) {
    arguments = (arguments ?: Bundle()).apply(action)
}
