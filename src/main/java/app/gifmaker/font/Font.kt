package app.gifmaker.font

import android.content.Context
import android.graphics.Typeface
import resources.ContextHolder

data class Font(val resId: Int? = null, val filePath: String? = null) {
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
