package converters

import com.google.gson.Gson

/** Stores the crop rectangle as JSON text. */
object RectFConverter {
    @JvmField
    val gson = Gson()
}
