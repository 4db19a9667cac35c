/*
 * A Parcelable record that Gson can serialize, describing one image entry: its identifier, numeric
 * image id and a mutable selection flag.
 */
package editor.source

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Contains metadata for an image frame.
 */
@Parcelize
data class ImageData(
    /**
     * Used to identify the image.
     */
    @SerializedName("identifier")
    val identifier: String,
    @SerializedName("imageId")
    val imageId: Int,
    @SerializedName("isSelected")
    var isSelected: Boolean,
) : Parcelable {

    /**
     * Builds a separate instance, so flipping isSelected on the copy leaves the original
     * unchanged.
     */
    fun duplicate(): ImageData = ImageData(
        identifier = identifier,
        imageId = imageId,
        isSelected = isSelected,
    )
}
