// Stand-in for the minified name P9.h of Glide's RequestOptions: the real request options, with the
// setters its callers reach under their minified names handing on to Glide's own.
package P9

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Priority
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

open class h_2 : RequestOptions() {

    /** diskCacheStrategy(strategy). */
    fun f(strategy: DiskCacheStrategy): h_2 = diskCacheStrategy(strategy) as h_2

    /** centerCrop(). */
    fun g(): h_2 = centerCrop() as h_2

    /** override(width, height). */
    fun q(width: Int, height: Int): h_2 = override(width, height) as h_2

    /** placeholder(drawable). */
    fun r(drawable: Drawable?): h_2 = placeholder(drawable) as h_2

    /** priority(priority). */
    fun s(priority: Priority): h_2 = priority(priority) as h_2

    /** A required transformation is transform(t); an optional one optionalTransform(t). */
    fun B(transformation: Transformation<Bitmap>, isRequired: Boolean): h_2 =
        (if (isRequired) transform(transformation) else optionalTransform(transformation)) as h_2
}
