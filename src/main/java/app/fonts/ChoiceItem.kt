package app.fonts

import android.content.Context
import app.gifmaker.font.Font
import common.ClickOwner

/**
 * One font of the font picker: a font shipped as a resource, imported by the user, or offered by
 * the server. Two items are equal when they stand for the same font ([isSameModel]).
 */
abstract class ChoiceItem : ClickOwner {

    /** The name shown for the font. */
    abstract fun getName(): String

    /** The preview image to load for the font (a thumbnail address), or null to draw its name. */
    abstract fun getPayload(): Any?

    abstract fun isSameModel(other: ChoiceItem): Boolean

    /** The font to apply, or null while it is not on the device yet. */
    abstract fun createResource(context: Context): Font?

    /** True when [font] is this item's font. */
    abstract fun matches(font: Font): Boolean

    override fun equals(other: Any?): Boolean = other is ChoiceItem && isSameModel(other)

    // Each kind decides sameness by its own key, so only the kind goes into the hash.
    override fun hashCode(): Int = javaClass.hashCode()
}
