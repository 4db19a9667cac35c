package util

import canvas.CanvasSticker
import com.google.gson.JsonObject
import stickers.Sticker

/**
 * Stores and restores the placement that every sticker shares: centre, scale and rotation, and the
 * frames that a sticker with a frame range shows, once its timeline has set them.
 */
object GlUtils {
    /** Adds the sticker's placement and set frames to [json], over any key of the same name. */
    @JvmStatic
    fun putFields(json: JsonObject, sticker: Sticker) {
        json.addProperty("centerX", sticker.centerX)
        json.addProperty("centerY", sticker.centerY)
        json.addProperty("scale", sticker.scale)
        json.addProperty("rotation", sticker.rotation)
        (sticker as? CanvasSticker)?.frameRange()?.let { range ->
            range.rangeStart?.let { json.addProperty("rangeStart", it) }
            range.rangeEnd?.let { json.addProperty("rangeEnd", it) }
        }
    }

    /** Sets the placement and frames stored in [json] on [sticker]; a missing key leaves that value as it is. */
    @JvmStatic
    fun applyJson(json: JsonObject, sticker: Sticker) {
        json.get("centerX")?.let { sticker.centerX = it.asFloat }
        json.get("centerY")?.let { sticker.centerY = it.asFloat }
        json.get("scale")?.let { sticker.setScale(it.asFloat) }
        json.get("rotation")?.let { sticker.rotation = it.asFloat }
        val start = json.get("rangeStart") ?: return
        val end = json.get("rangeEnd") ?: return
        (sticker as? CanvasSticker)?.frameRange()?.setRange(start.asInt, end.asInt)
    }

    /**
     * The attribute at [index] of [a] in pixels: a dimension as it is, a fraction of [base] (a key
     * width of 10%p on a 1080 px keyboard gives 108), or [defValue] when it is neither.
     */
    @JvmStatic
    fun getDimensionOrFraction(a: android.content.res.TypedArray, index: Int, base: Int, defValue: Int): Int {
        val value = a.peekValue(index) ?: return defValue
        return when (value.type) {
            android.util.TypedValue.TYPE_DIMENSION -> a.getDimensionPixelOffset(index, defValue)
            android.util.TypedValue.TYPE_FRACTION -> Math.round(a.getFraction(index, base, base, defValue.toFloat()))
            else -> defValue
        }
    }
}
