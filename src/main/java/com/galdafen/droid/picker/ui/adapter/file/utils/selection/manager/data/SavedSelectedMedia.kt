/*
 * Records which media items are selected, keyed by string, so the selection can be written into a
 * Parcel and rebuilt by SavedSelectedMediaCreator. Each Item carries its manager id, key and
 * positions in the parcel, but its MediaFile is kept apart: putMediaFile caches it in memory and
 * saves it to disk as a marshalled Bundle, and getMediaFile returns the cached copy or reads that
 * file back.
 */
package com.galdafen.droid.picker.ui.adapter.file.utils.selection.manager.data

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.galdafen.droid.picker.provider.media.MediaFile

import java.io.File
import java.util.UUID

import ka.getParcelableCompat

@Keep
data class SavedSelectedMedia(
    val mediaMap: Map<String, Item>
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes the entry count, then each key followed by its item, matching the loop in
     * SavedSelectedMediaCreator; the map's iteration order is the order written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            mediaMap.apply {
                writeInt(size)

                for (entry in this) {
                    writeString(entry.key)
                    entry.value.writeToParcel(this@run, flags)
                }
            }
        }
    }

    @Keep
    data class Item(
        val managerId: UUID,
        val key: String,
        val position: Int,
        val bindingAdapterPosition: Int
    ) : Parcelable, Comparable<Item> {

        /**
         * This is not a constructor property, so the data class's equals, hashCode and copy ignore
         * it, and a copy starts with no cached file.
         */
        private var cacheMediaFile: MediaFile? = null

        // The media file is stored as a marshalled Bundle named after the item key.
        private fun getSavedFile(directory: File): File{
            return directory.resolve("$key.bytes")
        }

        /**
         * Returns null when the directory is absent, no Parcel can be obtained, or reading fails.
         * A failed read caches null, which is not a cache hit, so a later call tries the disk
         * again.
         */
        fun getMediaFile(directory: File): MediaFile? {
            cacheMediaFile?.let { return it }

            if (directory.exists()) {
                val savedFile = getSavedFile(directory)
                val parcel = try {
                    Parcel.obtain()
                } catch (e: Exception) {
                    null
                }

                if (parcel != null) {
                    val mediaFile = try {
                        val bytes = savedFile.readBytes()
                        parcel.unmarshall(bytes, 0, bytes.size)
                        // After unmarshall the position sits at the end of the data, so it is
                        // rewound before readBundle.
                        parcel.setDataPosition(0)
                        val localBundle = parcel.readBundle(Item::class.java.classLoader)

                        localBundle?.getParcelableCompat(EXTRA_SAVED_KEY, MediaFile::class.java)
                    } catch (e: Exception) {
                        app.crash.CrashReporter.logError(message = "Can not read saved media file", tag = "bcl_file_picker", throwable = e)
                        null
                    } finally {
                        try {
                            parcel.recycle()
                        } catch (e: Exception) {
                        }
                    }

                    cacheMediaFile = mediaFile
                    return mediaFile
                }
            }

            return null
        }

        fun putMediaFile(mediaFile: MediaFile, directory: File) {
            // The cache is set before any disk work, so getMediaFile on this instance still
            // returns the file even if the write below fails.
            cacheMediaFile = mediaFile

            if (!directory.exists())
                directory.mkdirs()

            val savedFile = getSavedFile(directory)

            val parcel = try {
                Parcel.obtain()
            } catch (e: Exception) {
                null
            }

            if (parcel != null) {
                try {
                    parcel.writeBundle(Bundle().apply {
                        putParcelable(EXTRA_SAVED_KEY, mediaFile)
                    })

                    val bytes = parcel.marshall()
                    if (bytes != null) {
                        // This overwrites any earlier file for the same key; nothing is written
                        // when marshall returns null.
                        savedFile.outputStream().buffered().use { BufferedOutputStream ->
                            BufferedOutputStream.write(bytes)
                            BufferedOutputStream.flush()
                        }
                    }
                } catch (e: Exception) {
                    app.crash.CrashReporter.logError(message = "Can not write saved media file", tag = "bcl_file_picker", throwable = e)
                } finally {
                    try {
                        parcel.recycle()
                    } catch (e: Exception) {
                    }
                }
            }
        }

        /**
         * Only position is compared: positions 3 and 5 give a negative result, and two items at
         * position 3 compare as 0 whatever their keys.
         */
        override fun compareTo(other: Item): Int {
            return position.compareTo(other.position)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The field order here must match the reads in SavedSelectedMediaItemCreator.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeSerializable(managerId)
                writeString(key)
                writeInt(position)
                writeInt(bindingAdapterPosition)
            }
        }

        companion object {

            private const val EXTRA_SAVED_KEY = "extra_saved_key"

            @JvmField
            val CREATOR: Parcelable.Creator<Item> = SavedSelectedMediaItemCreator()
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavedSelectedMedia> = SavedSelectedMediaCreator()
    }
}
