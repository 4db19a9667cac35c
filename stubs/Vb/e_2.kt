// Stand-in for the minified implementation of androidx.core's InputContentInfoCompat below API 25:
// the content URI, its description and link, kept as given.
package Vb

import android.content.ClipDescription
import android.net.Uri

class e_2(
    @JvmField val contentUri: Uri?,
    @JvmField val description: ClipDescription?,
    @JvmField val linkUri: Uri?,
)
