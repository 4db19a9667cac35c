package converters

import app.json.JsonType
import com.google.gson.Gson

/** Decodes stored JSON text into the value of a given type. */
object GsonHolder {
    @JvmField
    val gson = Decoder(Gson())

    class Decoder(private val gson: Gson) {
        /** Decodes [json] as a value of [type]. */
        fun <T> c(json: String, type: JsonType<T>): T = gson.fromJson(json, type.type)
    }
}
