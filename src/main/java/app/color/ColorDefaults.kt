package app.color

import android.graphics.Color

/**
 * Colours used when a media item comes without one.
 */
object ColorDefaults {
    /** The accent of an item whose source gives no colour: a neutral grey. */
    @JvmField
    val defaultColor: Int = Color.GRAY
}
