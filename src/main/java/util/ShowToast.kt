package util

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/** Shows the string [res] in a short toast over this fragment's screen. */
fun Fragment.showToast(@StringRes res: Int) = common.showToast(this, res)
