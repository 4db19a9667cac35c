package project

import android.os.Parcel
import app.media3.MediaType2
import java.util.Date

/**
 * The project itself: what it was made from, its folders, the frame rate and frame size of its
 * input, and when it was created and last changed.
 */
class Draft(
    projectId: Long?,
    val inputType: MediaType2?,
    val projectFolder: String?,
    val projectInputFramesFolder: String?,
    val originalFps: Float,
    val frameWidth: Int,
    val frameHeight: Int,
    val createdAt: Date?,
    var modifiedAt: Date?,
) : EditData(EditKind.MAIN_PROJECT, projectId) {

    /** Same order as the project creator reads: id, input type, folders, numbers, dates. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val id = projectId
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        (inputType ?: MediaType2.UNDEFINED).writeToParcel(dest, flags)
        dest.writeString(projectFolder)
        dest.writeString(projectInputFramesFolder)
        dest.writeFloat(originalFps)
        dest.writeInt(frameWidth)
        dest.writeInt(frameHeight)
        dest.writeSerializable(createdAt)
        dest.writeSerializable(modifiedAt)
    }

    /** The project id, as the editor reads it. */
    val id: Long?
        get() = projectId

    /** The input frame rate, as the editor reads it. */
    val fps: Float
        get() = originalFps

    /** The project's folder ("" while the project has none). */
    val projectFolderPath: String
        get() = projectFolder ?: ""

    /** The folder of the input's frames ("" while the project has none). */
    val inputFramesFolderPath: String
        get() = projectInputFramesFolder ?: ""

    /** The frame width, as the export code reads it. */
    val width: Int
        get() = frameWidth

    /** The frame height, as the export code reads it. */
    val height: Int
        get() = frameHeight

    /** Where a re-export writes the project's frames: its input frames folder. */
    val outputPath: String
        get() = inputFramesFolderPath

    /** When the project was last changed (null until it has been), as the saved list's thumbnails read it. */
    val lastModified: Date?
        get() = modifiedAt

    /** What the project was made from (UNDEFINED while unknown), as the export counter reads it. */
    val mediaType: MediaType2
        get() = inputType ?: MediaType2.UNDEFINED
}
