// Stand-in for a minified helper that loads a font resource: hands on to AndroidX core's
// ResourcesCompat.getFont.
package resources

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

object ContextHolder {
    /** The typeface of font resource [id]; throws Resources.NotFoundException when it is absent. */
    @JvmStatic
    fun getFont(context: Context, id: Int): Typeface? = ResourcesCompat.getFont(context, id)

    /** The same lookup, under the name the create screen calls. */
    @JvmStatic
    fun loadFont(context: Context, id: Int): Typeface? = getFont(context, id)
}
