/*
 * Bundles several MediaFile items into one LocalMediaFile, so a group can go where a single file
 * is expected. The superclass receives fixed constructor values, and only the list itself is
 * parceled.
 */
package com.galdafen.droid.gifmaker.filePicker.momento

import app.dispatch.LayoutHelpers
import parcel.creators3.ParcelCreator
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.galdafen.droid.picker.provider.media.MediaFile
import com.galdafen.droid.picker.provider.vendor.local.data.file.LocalMediaFile
import java.io.File
import java.util.Date

@Keep
data class MomentsMediaFile(val mediaFileList: List<MediaFile>) : LocalMediaFile(
    Uri.EMPTY,
    -1,
    "",
    false,
    "",
    0L,
    0L,
    File(""),
    File(""),
    Date(),
    Date()
) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MomentsMediaFile> = ParcelCreator(11) as Parcelable.Creator<MomentsMediaFile>
    }

    override val externalContentUri: Uri get() = Uri.EMPTY

    override fun describeContents(): Int = 0

    /**
     * Inherited fields are not written. Each list element is cast to Parcelable, so a MediaFile
     * that does not implement it throws ClassCastException.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val iterator = LayoutHelpers.writeSizeAndIterate(mediaFileList, dest)
        while (iterator.hasNext()) {
            dest.writeParcelable(iterator.next() as Parcelable, flags)
        }
    }
}
