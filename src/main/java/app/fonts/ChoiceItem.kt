package app.fonts

import android.content.Context
import app.gifmaker.font.Font
import common.ClickOwner

/**
 * A font that the font picker offers: shown by its name or by a preview image, and turned into
 * the text's font when picked.
 */
abstract class ChoiceItem : ClickOwner {
    abstract fun getName(): String

    /** The preview image (an address) shown in place of the name, or null to show the name. */
    abstract fun getPayload(): Any?

    /** Whether [other] is the same font, though perhaps another object. */
    abstract fun isSameModel(other: ChoiceItem): Boolean

    /** The font to give the text, or null while the font is not on this device yet. */
    abstract fun createResource(context: Context): Font?

    /** Whether the text's [font] is this one. */
    abstract fun matches(font: Font): Boolean

    fun getDisplayName(): String = getName()

    fun getPreview(): Any? = getPayload()

    fun getFont(context: Context): Font? = createResource(context)
}
