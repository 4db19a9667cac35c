package editor.source

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Contains metadata for an image frame.
 */
@Parcelize
data class ImageData(
    /**
     * Used to identify the image.
     */
    @te.b_2("identifier")
    val identifier: String,
    @te.b_2("imageId")
    val imageId: Int,
    @te.b_2("isSelected")
    var isSelected: Boolean,
) : Parcelable {

    /**
     * This returns a new instance, so toggling isSelected on the copy leaves this one untouched.
     */
    fun duplicate(): ImageData = ImageData(
        identifier = identifier,
        imageId = imageId,
        isSelected = isSelected,
    )
}
