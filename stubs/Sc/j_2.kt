// Stand-in for a minified object of Play services' dependency graph built from the application
// context.
package Sc

import android.content.Context

class j_2(context: Context) : d_2 {
    @JvmField val context: Context = context.applicationContext
}
