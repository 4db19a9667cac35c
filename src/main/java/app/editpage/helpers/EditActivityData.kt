/*
 * Holds the edit screen's UI state (player, edit-option panels, colour picker, share page, audio,
 * sticker and pixelate flags) and writes it into a Parcel so it can be carried through saved
 * state. Booleans are written as 0 or 1 ints, and the raw colour as an int. Each nullable option
 * is written as a presence int, then its enum name. Reading is done by CREATOR, which has to
 * consume the values in this same order.
 */
package app.editpage.helpers

import android.os.Parcel
import android.os.Parcelable
import app.dispatch5.ParcelableFactory
import editoption.AlignMode

data class EditActivityData(
    val playerPlaying: Boolean,
    var currentEditOption: AlignMode?,
    var currentOverLayEditOption: AlignMode?,
    var colorPickerOpened: Boolean,
    var colorPickerColor: Int,
    var sharePageOpened: Boolean,
    var audioEnabled: Boolean,
    var stickerSelected: Boolean,
    var stickerPageOpenedForNewSticker: Boolean,
    var pixelateViewOpened: Boolean,
    var pixelateViewOpenedForNewPixelate: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (playerPlaying) 1 else 0)
        // A null option writes a single 0, and the next field follows directly. A set option
        // writes 1 and then its enum name, so AlignMode must be looked up by name when read back.
        this.currentEditOption?.let {
            dest.writeInt(1)
            dest.writeString(it.name)
        } ?: run { dest.writeInt(0) }

        this.currentOverLayEditOption?.let {
            dest.writeInt(1)
            dest.writeString(it.name)
        } ?: run { dest.writeInt(0) }

        dest.writeInt(if (this.colorPickerOpened) 1 else 0)
        dest.writeInt(this.colorPickerColor)
        dest.writeInt(if (this.sharePageOpened) 1 else 0)
        dest.writeInt(if (this.audioEnabled) 1 else 0)
        dest.writeInt(if (this.stickerSelected) 1 else 0)
        dest.writeInt(if (this.stickerPageOpenedForNewSticker) 1 else 0)
        dest.writeInt(if (this.pixelateViewOpened) 1 else 0)
        dest.writeInt(if (this.pixelateViewOpenedForNewPixelate) 1 else 0)
    }

    companion object {
        /**
         * Android finds the Parcelable creator through this static CREATOR field. Here it is a
         * ParcelableFactory built with 3 and cast to this type.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ParcelableFactory(3) as Parcelable.Creator<EditActivityData>
    }
}
