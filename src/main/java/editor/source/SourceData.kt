/*
 * Describes one imported image or video source together with an ordered, editable list of
 * ImageData entries. That list is changed in place: entries are selected, toggled, swapped,
 * trimmed to a range or duplicated, and each is found by its identifier string. deepCopy and
 * withImageIds create new instances that share every other field. isModified checks the list
 * against initialFrameCount and ascending id order.
 */
package editor.source

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import common.ClickOwner
import kotlinx.parcelize.Parcelize
import app.media3.MediaType2 as MediaType

/**
 * Contains metadata for source image input including images and videos.
 */
@Parcelize
data class SourceData(
    @SerializedName("uri")
    val uris: List<String>,
    @SerializedName("remoteUri")
    val remoteUris: List<String>?,
    @SerializedName("inputType")
    val inputType: MediaType,
    @SerializedName("initialImages")
    val initialImages: List<ImageData>?,
    @SerializedName("imageIdList")
    val imageIdList: MutableList<ImageData>,
    @SerializedName("fps")
    val fps: Float?,
    @SerializedName("initialFrameCount")
    val initialFrameCount: Int?,
    @SerializedName("startPositionUs")
    val startPositionUs: Long?,
    @SerializedName("endPositionUs")
    val endPositionUs: Long?,
    @SerializedName("startFramePosition")
    val startFramePosition: Int?,
    @SerializedName("endFramePosition")
    val endFramePosition: Int?,
    @SerializedName("isFrameDeletable")
    val isFrameDeletable: Boolean,
    @SerializedName("isFrameDeleted")
    var isFrameDeleted: Boolean,
) : Parcelable, ClickOwner {

    /**
     * Only the image list is rebuilt from duplicated entries; uris, remoteUris, initialImages and
     * the other values are shared with the original.
     */
    fun deepCopy(): SourceData {
        val imageDataList: MutableList<ImageData> = mutableListOf()
        imageIdList.forEach {
            imageDataList += it.duplicate()
        }
        return SourceData(
            uris = uris,
            remoteUris = remoteUris,
            inputType = inputType,
            initialImages = initialImages,
            imageIdList = imageDataList,
            fps = fps,
            initialFrameCount = initialFrameCount,
            startPositionUs = startPositionUs,
            endPositionUs = endPositionUs,
            startFramePosition = startFramePosition,
            endFramePosition = endFramePosition,
            isFrameDeletable = isFrameDeletable,
            isFrameDeleted = isFrameDeleted,
        )
    }

    /**
     * Mark all image data as selected.
     */
    fun selectAll() {
        imageIdList.forEach {
            it.isSelected = true
        }
    }

    /**
     * The given list itself becomes imageIdList, so later edits through either reference reach the
     * same list.
     */
    fun withImageIds(imageIds: ArrayList<ImageData>): SourceData {
        return SourceData(
            uris = uris,
            remoteUris = remoteUris,
            inputType = inputType,
            initialImages = initialImages,
            imageIdList = imageIds,
            fps = fps,
            initialFrameCount = initialFrameCount,
            startPositionUs = startPositionUs,
            endPositionUs = endPositionUs,
            startFramePosition = startFramePosition,
            endFramePosition = endFramePosition,
            isFrameDeletable = isFrameDeletable,
            isFrameDeleted = isFrameDeleted,
        )
    }

    /**
     * Identifiers have the form base or base_suffix, where the suffix is a number. The new entry
     * takes the base with one more than the highest suffix among entries of that base, and a bare
     * base counts as 1. For example, "7", "7_2" and "7_3" produce "7_4".
     */
    fun insertDuplicate(currentIdentifier: String) {
        val identifierBase = currentIdentifier.split("_")[0]
        val lastImageId = imageIdList.toMutableList().filter {
            it.identifier.split("_")[0] == identifierBase
        }.let {
            it.maxByOrNull { imageId ->
                if (imageId.identifier.split("_").size == 1) {
                    1L
                } else {
                    imageId.identifier.split("_")[1].toLong()
                }
            }
        }?.identifier?.split("_")
        val lastImageIdIndex = lastImageId?.get(0)
        // If no entry shares the base of currentIdentifier, lastImageId is null and the !! throws.
        // A suffix that is not a number makes toLong throw.
        val lastImageIdEnd: Long = if (lastImageId?.size!! > 1) lastImageId[1].toLong() else 1
        val currentIdx = imageIdList.indexOfFirst {
            it.identifier == currentIdentifier
        }
        if (currentIdx > -1) {
            val newIdx = currentIdx
            // The copy is inserted at the original's position and then swapped with the original.
            // For example, [a, b] becomes [copy, a, b] and then [a, copy, b], so the copy sits
            // right after the original with the same imageId and flag.
            imageIdList.add(newIdx, ImageData(identifier = "${lastImageIdIndex}_${(lastImageIdEnd + 1)}", imageId = imageIdList[currentIdx].imageId, isSelected = imageIdList[currentIdx].isSelected))
            java.util.Collections.swap(imageIdList, newIdx, newIdx + 1)
        }
    }

    /**
     * An identifier that is not in the list counts as selected. When identifiers repeat, the first
     * match decides.
     */
    fun isImageSelected(imageId: String): Boolean {
        val currentIdx = imageIdList.toMutableList().indexOfFirst {
            it.identifier == imageId
        }
        if (currentIdx > -1) {
            return imageIdList[currentIdx].isSelected
        }
        return true
    }

    /**
     * An unknown identifier is ignored, and only the first matching entry changes.
     */
    fun setImageSelected(imageId: String, isSelected: Boolean) {
        val currentIdx = imageIdList.toMutableList().indexOfFirst {
            it.identifier == imageId
        }
        if (currentIdx > -1) {
            imageIdList[currentIdx].isSelected = isSelected
        }
    }

    /**
     * Returns true when the image count differs from initialFrameCount (a null count always
     * differs), when any image is deselected, or when imageIds do not strictly increase. For
     * example, ids 0, 1, 2, all selected, with initialFrameCount 3 give false, while 0, 2, 1 give
     * true.
     */
    fun isModified(): Boolean {
        val maxNumImages = imageIdList.size
        val maxNumMatchesExpected = initialFrameCount == maxNumImages

        if (!maxNumMatchesExpected) {
            return true
        }

        var lastImageId: Int? = null
        imageIdList.forEach { imageData ->
            if (!imageData.isSelected) {
                return true
            }
            if (lastImageId == null) {
                lastImageId = imageData.imageId
            } else {
                // The check is ">=", so equal neighbouring ids count as modified as well.
                if (lastImageId!! >= imageData.imageId) {
                    return true
                } else {
                    lastImageId = imageData.imageId
                }
            }
        }
        return false
    }

    /**
     * from and to are inclusive positions; for example, 1 and 3 on five images keep positions 1, 2
     * and 3, and all kept images become selected again. slice throws if the range is out of
     * bounds. The lock is on the list object itself.
     */
    fun keepRange(from: Int, to: Int) {
        synchronized(imageIdList) {
            val rangeToKeep = imageIdList.slice(from..to)
            imageIdList.clear()
            imageIdList.addAll(rangeToKeep)
            selectAll()
        }
    }

    fun swapImages(from: Int, to: Int) {
        // Exchanges two positions; an invalid index throws IndexOutOfBoundsException.
        java.util.Collections.swap(imageIdList, from, to)
    }

    /**
     * Flips only the first entry with that identifier, and an unknown identifier changes nothing.
     */
    fun toggleImageSelected(imageId: String) {
        val currentIdx = imageIdList.toMutableList().indexOfFirst {
            it.identifier == imageId
        }
        if (currentIdx > -1) {
            imageIdList[currentIdx].isSelected = !imageIdList[currentIdx].isSelected
        }
    }
}
