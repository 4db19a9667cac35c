// Stand-in for a minified library interface: an object that writes itself as JSON fields to an
// android.util.JsonWriter.
package tb

import android.util.JsonWriter
import java.io.IOException

interface e_2 {
    @Throws(IOException::class)
    fun h(writer: JsonWriter)
}
