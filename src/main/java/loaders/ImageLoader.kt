package loaders

import android.content.Intent
import com.galdafen.droid.gifmaker.creategif.CreateGifActivity

/**
 * A task run once a permission is granted; [kind] selects what it does with [first] and [second]:
 * 22: the share intent (activity, intent) is opened by the activity.
 */
class ImageLoader(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            22 -> (first as CreateGifActivity).openSharedContent(second as Intent)
            else -> throw IllegalArgumentException("Unknown task kind $kind")
        }
    }
}
