// Stand-in for the minified implementation of androidx.core's InputContentInfoCompat on API 25 and
// up: the platform InputContentInfo built from the content URI, its description and link.
package X

import android.content.ClipDescription
import android.net.Uri
import android.view.inputmethod.InputContentInfo

class g_2(contentUri: Uri?, description: ClipDescription?, linkUri: Uri?) {
    @JvmField val info = InputContentInfo(contentUri!!, description!!, linkUri)
}
