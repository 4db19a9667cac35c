package builders

import android.net.Uri
import com.galdafen.droid.picker.ui.fragment.utils.capture.Video
import java.util.Date

/** Builder of a camera video capture: its output uri is given when it is built, dated now. */
class VideoBuilder {
    var title: String? = null
    var mimeType: String? = "video/mp4"
    var description: String? = null
    var select: Boolean = true

    fun build(uri: Uri): Video = Video(uri, title, mimeType, description, Date(), select)
}
