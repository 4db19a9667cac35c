// Stand-in for androidx's ViewCompat under a minified name (insets.ViewCompat): the animators
// handed out per view, each view getting one.
package insets

import android.view.View
import androidx.core.view.ViewPropertyAnimatorCompat
import java.util.WeakHashMap

object ViewCompat {
    @JvmField
    val animatorMap = WeakHashMap<View, ViewPropertyAnimatorCompat>()
}
