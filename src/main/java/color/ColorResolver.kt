package color

import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat

/** Reads a colour resource as the colour value it names. */
object ColorResolver {
    @JvmStatic
    fun resolve(resources: Resources, colorRes: Int): Int = ResourcesCompat.getColor(resources, colorRes, null)

    /** Same as [resolve], under the name the picker and editor screens call. */
    @JvmStatic
    fun getColor(resources: Resources, colorRes: Int): Int = resolve(resources, colorRes)
}
