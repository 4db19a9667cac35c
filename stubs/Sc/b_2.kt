// Stand-in for a minified holder of the application context of Play services' dependency graph,
// handing on to the app's context holder.
package Sc

import android.content.Context
import appcontext.AppContextHolder

object b_2 {
    @JvmStatic
    fun q(): Context = AppContextHolder.getAppContext()
}
