// Stand-in for a minified export target: the directory and name of the file being written.
package export

import java.io.File

class ExportFile(private val directoryPath: String, val fileName: String) {
    fun directory(): File = File(directoryPath)
}
