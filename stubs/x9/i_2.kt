// Stand-in for the minified name x9.i of Glide's com.bumptech.glide.load.MultiTransformation: the
// real one (a subclass), applying the given transformations in order.
package x9

import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation

class i_2<T>(vararg transformations: Transformation<T>) : MultiTransformation<T>(*transformations)
