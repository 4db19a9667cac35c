package converters

import com.google.gson.Gson

/** Stores the background's colour array as JSON text. */
object IntArrayConverter {
    @JvmField
    val gson = Gson()
}
