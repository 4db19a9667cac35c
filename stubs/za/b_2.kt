// Stand-in for Glide's AppGlideModule under its minified name: H is registerComponents, which
// Glide calls on the app's module to add its loaders to the registry.
package za

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.module.AppGlideModule

abstract class b_2 : AppGlideModule() {
    abstract fun H(context: Context, glide: Glide, registry: Registry)

    final override fun registerComponents(context: Context, glide: Glide, registry: Registry) =
        H(context, glide, registry)
}
