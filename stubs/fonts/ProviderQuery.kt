// Stand-in for androidx.core's font provider ContentQueryWrapper (package-private there) under a
// minified name.
package fonts

import android.database.Cursor
import android.net.Uri

interface ProviderQuery {
    fun queryProvider(uri: Uri, projection: Array<String>?, selection: Array<String>?): Cursor?

    fun close()
}
