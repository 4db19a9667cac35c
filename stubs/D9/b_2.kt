// Stand-in for the minified resource loaders of Glide's model loading: a resource id handed on to
// a Uri loader, or a raw resource opened directly by an opener with the context's resources.
package D9

import android.content.Context
import android.content.res.Resources

class b_2 private constructor(
    @JvmField val resources: Resources,
    @JvmField val uriLoader: v_2?,
    @JvmField val opener: i_2?
) : v_2 {
    constructor(resources: Resources, uriLoader: v_2) : this(resources, uriLoader, null)
    constructor(context: Context, opener: i_2) : this(context.resources, null, opener)
}
