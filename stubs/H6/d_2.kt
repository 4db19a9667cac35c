// Stand-in for a minified image loading helper: t() loads the image at a Uri as a bitmap through
// Glide's request manager into a target.
package H6

import android.graphics.Bitmap
import android.net.Uri
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.Target

object d_2 {
    @JvmStatic
    fun t(requests: RequestManager, uri: Uri, target: Target<Bitmap>) {
        requests.asBitmap().load(uri).into(target)
    }
}
