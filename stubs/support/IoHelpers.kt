// Stand-in for minified I/O helpers: Okio's buffer over a source, and the DataStore file of a name
// (as androidx.datastore's dataStoreFile: files/datastore/<name> of the application).
package support

import android.content.Context
import java.io.File
import okio.BufferedSource
import okio.Source
import okio.buffer

object IoHelpers {
    @JvmStatic
    fun buffer(source: Source): BufferedSource = source.buffer()

    @JvmStatic
    fun dataStoreFile(context: Context, fileName: String): File =
        File(context.applicationContext.filesDir, "datastore/$fileName")
}
