// Stand-in for the minified name I9.c of Glide's DrawableTransitionOptions: the real transition
// options, with its transition factory as the field d (setting it sets the transition).
package I9

import android.graphics.drawable.Drawable
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.request.transition.TransitionFactory

class c_2 : TransitionOptions<c_2, Drawable>() {

    var d: TransitionFactory<in Drawable>? = null
        set(value) {
            field = value
            if (value == null) dontTransition() else transition(value)
        }
}
