package util

import com.google.gson.JsonObject
import stickers.Sticker

/** Stores and restores the placement that every sticker shares: centre, scale and rotation. */
object GlUtils {
    /** Adds the sticker's placement to [json], over any key of the same name. */
    @JvmStatic
    fun putFields(json: JsonObject, sticker: Sticker) {
        json.addProperty("centerX", sticker.centerX)
        json.addProperty("centerY", sticker.centerY)
        json.addProperty("scale", sticker.scale)
        json.addProperty("rotation", sticker.rotation)
    }

    /** Sets the placement stored in [json] on [sticker]; a missing key leaves that value as it is. */
    @JvmStatic
    fun applyJson(json: JsonObject, sticker: Sticker) {
        json.get("centerX")?.let { sticker.centerX = it.asFloat }
        json.get("centerY")?.let { sticker.centerY = it.asFloat }
        json.get("scale")?.let { sticker.setScale(it.asFloat) }
        json.get("rotation")?.let { sticker.rotation = it.asFloat }
    }
}
