package colors

import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat

/** Reads colour resources for views that hold no theme of their own. */
object ColorResolver {
    /** The colour of resource [id], from the app's resources without a theme. */
    @JvmStatic
    fun getColor(resources: Resources, id: Int): Int = ResourcesCompat.getColor(resources, id, null)
}
