// Stand-in for the minified implementation of androidx.core.view.ContentInfoCompat (its Compat):
// the clip, source, flags and the wrapped platform ContentInfo.
package V

import android.content.ClipData
import android.view.ContentInfo

interface e_2 {
    fun b(): ClipData
    fun f(): Int
    fun l(): Int
    fun m(): ContentInfo?
}
