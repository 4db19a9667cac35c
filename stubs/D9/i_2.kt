// Stand-in for the minified resource opener of Glide's direct resource loader: the data class it
// opens, how to open a raw resource id, and how to close what it opened.
package D9

import android.content.res.Resources

interface i_2 {
    fun a(): Class<*>
    fun c(o: Any?)
    fun i(i: Int, theme: Resources.Theme?, resources: Resources): Any
}
