// Stand-in for Glide's transition factory under a minified name (factory.TransitionSource): builds
// the transition for a load from its data source.
package factory

import transition.ImageTransition

fun interface TransitionSource {
    fun build(dataSource: Any?, isFirstResource: Boolean): ImageTransition
}
