// Stand-in for the minified content query wrapper of androidx.core's FontsContractCompat: queries
// a font provider and is closed when done.
package S

import android.database.Cursor
import android.net.Uri

interface a_2 {
    fun close()
    fun j(contentUri: Uri, projection: Array<String?>?, selectionArgs: Array<String?>?): Cursor?
}
