// Stand-in for a minified library file helper (a whole-file copy) under another name.
package files

import java.io.File

object FileCopier {
    /** Copies [from] onto [to], replacing what [to] held; the parent folders of [to] are made. */
    @JvmStatic
    fun copy(from: File, to: File) {
        from.copyTo(to, overwrite = true)
    }
}
