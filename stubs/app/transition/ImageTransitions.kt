// Stand-in for Glide's DrawableTransitionOptions (com.bumptech.glide.load.resource.drawable) under
// a minified name: the transition options of a drawable load, set from a transition factory.
package app.transition

import android.graphics.drawable.Drawable
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.request.transition.TransitionFactory

class ImageTransitions : TransitionOptions<ImageTransitions, Drawable>() {
    fun setTransitionFactory(factory: TransitionFactory<in Drawable>): ImageTransitions = transition(factory)
}
