package app.state

import android.content.Context
import appcontext.AppContextHolder

/** The application context, and the app id that requests are made for. */
object AppContext {
    @JvmStatic
    fun get(): Context = AppContextHolder.getAppContext()

    /** The app id: the application's package name. */
    @JvmStatic
    fun config(): String = get().packageName
}
