// Stand-in for Glide's Encoder (com.bumptech.glide.load) under the name the app gives it: writes
// data to a file with the load's options, true when the whole of it was written.
package encoding

import java.io.File

interface FileEncoder {
    fun encodeToFile(data: Any?, file: File, options: EncodeOptions): Boolean
}
