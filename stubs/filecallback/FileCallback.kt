// Stand-in for a minified callback told when a file is ready.
package filecallback

import java.io.File

fun interface FileCallback {
    fun onFileReady(file: File)
}
