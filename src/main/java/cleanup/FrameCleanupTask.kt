package cleanup

import java.io.File

/**
 * Deletes from the input frames folder every frame file that no source of the project refers to
 * any more. Frame files are named by the decimal form of their id (as BitmapDiskCache writes
 * them); files with other names are left alone.
 */
class FrameCleanupTask(
    private val referencedFrameIds: List<Int>,
    private val framesFolderPath: String,
) : Runnable {
    override fun run() {
        val files = File(framesFolderPath).listFiles() ?: return
        val referenced = referencedFrameIds.toHashSet()
        for (file in files) {
            val id = file.name.toIntOrNull() ?: continue
            if (id !in referenced) {
                file.delete()
            }
        }
    }
}
