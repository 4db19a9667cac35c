// Stand-in for androidx.core's InputContentInfoCompat implementation interface (package-private in
// the served core) under a minified name.
package inputcontent

import android.content.ClipDescription
import android.net.Uri

interface EditOption {
    fun getUri(): Uri

    fun getDescription(): ClipDescription

    fun getSecondaryUri(): Uri

    fun getInputContentInfo(): Any?

    fun requestPermission()
}
