// Stand-in for a minified path builder: parts joined with the file separator, each once separated.
package files

import java.io.File

class FilePathBuilder {
    private val builder = StringBuilder()

    fun append(part: String): FilePathBuilder {
        if (builder.isNotEmpty() && !builder.endsWith(File.separator) && !part.startsWith(File.separator)) {
            builder.append(File.separatorChar)
        }
        builder.append(part)
        return this
    }

    fun append(file: File): FilePathBuilder = append(file.path)

    fun build(): File = File(builder.toString())

    override fun toString(): String = builder.toString()
}
