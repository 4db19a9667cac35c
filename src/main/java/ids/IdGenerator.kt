package ids

import com.google.gson.JsonElement
import com.google.gson.JsonParser

object IdGenerator {
    /** The JSON tree of [json]; malformed text throws JsonSyntaxException. */
    @JvmStatic
    fun parseJson(json: String): JsonElement = JsonParser.parseString(json)
}
