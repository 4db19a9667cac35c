package app.helpers

import android.content.Context
import app.export.ExportFormat
import java.io.File
import java.util.Locale

/** Where a screen writes the file it exports before saving or sharing it. */
object OutputFileHelper {
    /**
     * A new file in the app's cache output folder, named by the time of the call and ending in
     * [format]'s extension (for example output_1700000000000.gif). The folder is made when missing.
     */
    @JvmStatic
    fun getOutputFile(context: Context, format: ExportFormat): File {
        val dir = File(context.cacheDir, "output").apply { mkdirs() }
        return File(dir, "output_${System.currentTimeMillis()}.${format.name.lowercase(Locale.ROOT)}")
    }
}
