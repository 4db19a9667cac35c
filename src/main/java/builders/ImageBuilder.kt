package builders

import android.net.Uri
import com.galdafen.droid.picker.ui.fragment.utils.capture.Image
import java.util.Date

/** Builder of a camera image capture: its output uri is given when it is built, dated now. */
class ImageBuilder {
    var title: String? = null
    var mimeType: String? = "image/jpeg"
    var description: String? = null
    var select: Boolean = true

    fun build(uri: Uri): Image = Image(uri, title, mimeType, description, Date(), select)
}
