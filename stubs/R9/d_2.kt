// Stand-in for the minified name R9.d of Glide's TransitionFactory: builds the transition of one
// load from where the resource came from and whether it is the load's first resource.
package R9

import com.bumptech.glide.load.DataSource
import factory.TransitionSource

interface d_2 : TransitionSource {
    fun i(a: DataSource, isErroneous: Boolean): c_2
}
