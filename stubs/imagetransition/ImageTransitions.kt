// Stand-in for Glide's com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions under a
// minified name: create() hands on to its cross-fade.
package imagetransition

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

object ImageTransitions {
    @JvmStatic
    fun create(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()
}
