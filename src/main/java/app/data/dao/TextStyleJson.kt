package app.data.dao

import app.gifmaker.font.Font
import com.google.android.gms.internal.measurement.D1_2
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import textdrawable.CaseMode
import textdrawable.OutlinedTextDrawable
import textdrawable.TextAlignment

// The text style readers and writers of the minified helper D1_2 that the sticker table uses (D1_2.y
// writes a text drawable's look into a sticker's JSON object, D1_2.x reads it back). They stand
// beside the DAOs because they need the text drawable, which is not in the build yet.

/**
 * Writes [drawable]'s text and look into [json]: text, size and spacing, case and alignment, font,
 * colours and gradients, stroke, blur, shadow, background, offsets, padding and alpha. A null value
 * is left out, so reading it back keeps the drawable's default.
 */
fun D1_2.y(drawable: OutlinedTextDrawable, json: JsonObject) {
    json.addProperty("text", drawable.text ?: "")
    json.addProperty("textSize", drawable.textSize)
    json.addProperty("letterSpacing", drawable.letterSpacing)
    json.addProperty("lineSpacingExtra", drawable.lineSpacingExtra)
    json.addProperty("lineSpacingMultiplier", drawable.lineSpacingMultiplier)
    json.addProperty("caseMode", drawable.caseMode.name)
    json.addProperty("alignment", drawable.horizontalAlignment.name)
    json.add("font", JsonObject().apply {
        addProperty("filePath", drawable.fontStyle.filePath)
        addProperty("type", drawable.fontStyle.type)
        addProperty("resId", drawable.fontStyle.resId)
    })
    drawable.textColor?.let { json.addProperty("textColor", it) }
    drawable.secondaryColor?.let { json.addProperty("secondaryColor", it) }
    putColors(json, "fillColors", drawable.fillColors)
    json.addProperty("strokeWidth", drawable.strokeWidth)
    putColors(json, "strokeColors", drawable.strokeColors)
    putColors(json, "strokeGradientColors", drawable.strokeGradientColors)
    json.addProperty("innerStrokeWidth", drawable.innerStrokeWidth)
    json.addProperty("blurRadius", drawable.blurRadius)
    json.addProperty("shadowRadius", drawable.shadowRadius)
    json.addProperty("shadowDx", drawable.shadowDx)
    json.addProperty("shadowDy", drawable.shadowDy)
    drawable.shadowColor?.let { json.addProperty("shadowColor", it) }
    putColors(json, "shadowGradientColors", drawable.shadowGradientColors)
    putColors(json, "backgroundColors", drawable.backgroundColors)
    json.addProperty("backgroundRadius", drawable.backgroundRadius)
    putColors(json, "outlineGradientColors", drawable.outlineGradientColors)
    json.addProperty("strokePadding", drawable.strokePadding)
    json.addProperty("offsetX", drawable.offsetX)
    json.addProperty("offsetY", drawable.offsetY)
    json.add("padding", JsonArray().apply {
        add(drawable.paddingLeft)
        add(drawable.paddingTop)
        add(drawable.paddingRight)
        add(drawable.paddingBottom)
    })
    json.addProperty("alpha", drawable.alpha)
}

/**
 * Sets on [drawable] the text and look that [D1_2.y] wrote into [json]; a missing key leaves that
 * value as it is. The outline layers under "extraTexts" are read into new child drawables only for
 * a top-level text ([child] false), each read as a child.
 */
fun D1_2.x(drawable: OutlinedTextDrawable, json: JsonObject, child: Boolean) {
    if (!child) {
        json.get("extraTexts")?.takeIf { it.isJsonArray }?.let { array ->
            drawable.children = array.asJsonArray.filter { it.isJsonObject }.map { element ->
                OutlinedTextDrawable().also { x(it, element.asJsonObject, true) }
            }
        }
    }
    // Setters are held back while the fields are read; the caller refreshes the drawable after.
    drawable.setSuspendedState(true)
    json.get("textSize")?.let { drawable.textSize = it.asFloat }
    json.get("letterSpacing")?.let { drawable.letterSpacing = it.asFloat }
    val extra = json.get("lineSpacingExtra")?.asFloat ?: drawable.lineSpacingExtra
    val multiplier = json.get("lineSpacingMultiplier")?.asFloat ?: drawable.lineSpacingMultiplier
    drawable.setLineSpacing(extra, multiplier)
    json.get("caseMode")?.let { drawable.caseMode = CaseMode.valueOf(it.asString) }
    json.get("alignment")?.let { drawable.horizontalAlignment = TextAlignment.valueOf(it.asString) }
    json.get("font")?.takeIf { it.isJsonObject }?.asJsonObject?.let { font ->
        drawable.fontStyle = Font(
            font.get("filePath")?.takeUnless { it.isJsonNull }?.asString,
            font.get("type")?.asInt ?: 0,
            font.get("resId")?.takeUnless { it.isJsonNull }?.asInt
        )
    }
    json.get("textColor")?.let { drawable.textColor = it.asInt }
    json.get("secondaryColor")?.let { drawable.secondaryColor = it.asInt }
    json.get("fillColors")?.let { drawable.fillColors = readColors(it) }
    json.get("strokeWidth")?.let { drawable.strokeWidth = it.asFloat }
    json.get("strokeColors")?.let { drawable.strokeColors = readColors(it) }
    json.get("strokeGradientColors")?.let { drawable.strokeGradientColors = readColors(it) }
    json.get("innerStrokeWidth")?.let { drawable.innerStrokeWidth = it.asFloat }
    json.get("blurRadius")?.let { drawable.blurRadius = it.asFloat }
    drawable.setShadow(
        json.get("shadowRadius")?.asFloat ?: drawable.shadowRadius,
        json.get("shadowDx")?.asFloat ?: drawable.shadowDx,
        json.get("shadowDy")?.asFloat ?: drawable.shadowDy,
        json.get("shadowColor")?.asInt ?: drawable.shadowColor
    )
    json.get("shadowGradientColors")?.let { drawable.shadowGradientColors = readColors(it) }
    json.get("backgroundColors")?.let { drawable.backgroundColors = readColors(it) }
    json.get("backgroundRadius")?.let { drawable.backgroundRadius = it.asFloat }
    json.get("outlineGradientColors")?.let { drawable.outlineGradientColors = readColors(it) }
    json.get("strokePadding")?.let { drawable.strokePadding = it.asFloat }
    json.get("offsetX")?.let { drawable.offsetX = it.asFloat }
    json.get("offsetY")?.let { drawable.offsetY = it.asFloat }
    json.get("padding")?.takeIf { it.isJsonArray && it.asJsonArray.size() == 4 }?.asJsonArray?.let {
        drawable.setPadding(it[0].asInt, it[1].asInt, it[2].asInt, it[3].asInt)
    }
    json.get("alpha")?.let { drawable.setAlpha(it.asInt) }
    drawable.setSuspendedState(false)
    // The text goes last: its setter builds the shown text with the case mode read above.
    json.get("text")?.let { drawable.text = it.asString }
}

private fun putColors(json: JsonObject, key: String, colors: Array<Int>?) {
    if (colors == null) return
    json.add(key, JsonArray().apply { colors.forEach { add(it) } })
}

private fun readColors(element: JsonElement): Array<Int>? =
    if (element.isJsonArray) element.asJsonArray.map { it.asInt }.toTypedArray() else null
