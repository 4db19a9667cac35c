package app.util

import androidx.annotation.StringRes
import appcontext.AppContextHolder

object FragmentHelper {
    /**
     * The app's string [resId], read through the application context, for texts built before a
     * fragment has a context of its own (menu items made as the fragment is constructed).
     */
    @JvmStatic
    fun getText(@StringRes resId: Int): String = AppContextHolder.getContext().getString(resId)
}
