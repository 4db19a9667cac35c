// Stand-in for the minified name i6.f of the app's generated Glide request manager (GlideRequests):
// the real RequestManager of a view or context, with the members its callers reach under their
// minified names handing on to Glide's own; its builders are com.bumptech.glide.k_2.
package i6

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.k_2
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

class f_2(@JvmField val requestManager: RequestManager, context: Context) {
    private val context: Context = context.applicationContext ?: context
    private val glide: Glide = Glide.get(context)

    /** as(resourceClass). */
    fun <T> a(resourceClass: Class<T>): k_2<T> = k_2(glide, requestManager, resourceClass, context)

    /** asBitmap(). */
    fun c(): k_2<Bitmap> = a(Bitmap::class.java).E_4(RequestOptions.decodeTypeOf(Bitmap::class.java))

    /** asDrawable(). */
    fun e(): k_2<Drawable> = a(Drawable::class.java)

    /** load(Integer): a drawable resource. */
    fun t(resourceId: Int?): k_2<Drawable> = e().N(resourceId)

    /** load(String). */
    fun u(model: String?): k_2<Drawable> = e().O(model)

    /** clear(target). */
    fun o(target: Target<*>?) = requestManager.clear(target)

    /** clear(view). */
    fun p(view: View) = requestManager.clear(view)

    /**
     * asBitmap() of the filter list's sample picture (drawable filter_sample), as the typed request
     * whose setters [k_2] names W, V, c0, Z and U: each filter's thumbnail draws it through its filter.
     */
    fun z(): k_2<Bitmap> = c().N(com.galdafen.droid.gifmaker.R.drawable.filter_sample)
}
