package background

import android.net.Uri
import android.os.Parcel
import project.EditData
import project.EditKind

/**
 * The background behind a project's frames: the blur of the frames drawn behind them, a colour or
 * gradient, or an image given by uri or by resource id.
 */
class BackgroundData(
    val blur: Float = 0f,
    val colors: Array<Int>? = null,
    val imageUri: Uri? = null,
    val imageResId: Int? = null,
) : EditData(EditKind.BACKGROUND) {

    /** Blur, then the colours (flag, size, values), the image uri and the resource id (flag, value). */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(blur)
        if (colors == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(colors.size)
            colors.forEach { dest.writeInt(it) }
        }
        dest.writeParcelable(imageUri, flags)
        if (imageResId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(imageResId)
        }
    }

    override fun equals(other: Any?): Boolean =
        other is BackgroundData && blur == other.blur && colors.contentEquals(other.colors) &&
            imageUri == other.imageUri && imageResId == other.imageResId

    override fun hashCode(): Int =
        ((blur.hashCode() * 31 + colors.contentHashCode()) * 31 + (imageUri?.hashCode() ?: 0)) * 31 + (imageResId ?: 0)
}
