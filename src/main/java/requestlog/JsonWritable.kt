package requestlog

import android.util.JsonWriter
import java.io.IOException

/** A part of a request log entry that writes itself as JSON fields. */
interface JsonWritable {
    @Throws(IOException::class)
    fun writeJson(writer: JsonWriter)
}
