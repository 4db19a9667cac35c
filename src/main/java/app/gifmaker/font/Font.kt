package app.gifmaker.font

import android.content.Context
import android.graphics.Typeface
import resources.ContextHolder

// type tells where the font comes from: 1 a font file at filePath, 2 the font resource resId.
data class Font(val filePath: String? = null, val type: Int = 0, val resId: Int? = null) {
    fun loadTypeface(context: Context): Typeface? {
        return try {
            // A resource id takes precedence; the file path is used only when resId is null or its
            // lookup gives null.
            resId?.let { ContextHolder.getFont(context, it) } ?: Typeface.createFromFile(filePath)
        } catch (exc: Exception) {
            // Any load failure gives null, so callers must handle a missing typeface.
            null
        }
    }
}
