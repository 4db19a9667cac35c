/*
 * Wraps a font bundled as an Android resource as a choice item; it is built with type 2 and no
 * file path, and it is identified and matched only by its resource id, so the display name plays
 * no part in equality.
 */
package app.fonts

import android.content.Context
import app.gifmaker.font.Font

class ResourceFont(@JvmField val name: String, val resId: Int) : ChoiceItem() {
    override fun getName(): String {
        return name
    }

    override fun getPayload(): Any? {
        return null
    }

    override fun isSameModel(other: ChoiceItem): Boolean {
        return other is ResourceFont && other.resId == this.resId
    }

    override fun createResource(context: Context): Font {
        return Font(null, 2, resId)
    }

    override fun matches(font: Font): Boolean {
        return font.resId == resId
    }
}
