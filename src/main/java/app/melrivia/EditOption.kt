package app.melrivia

import com.galdafen.droid.gifmaker.R

/**
 * The attribute sets a keyboard layout XML is read with: [keyboardAttributes] for the Keyboard and
 * Row tags (0 horizontal gap, 1 key width), [keyAttributes] for each Key (0 code, 1 sticky, 2 edge
 * flags, 3 icon, 4 label, 5 hint, 6 popup keyboard, 7 popup text).
 */
object EditOption {
    @JvmField
    val keyboardAttributes: IntArray = R.styleable.KeyboardLayoutKeyboard

    @JvmField
    val keyAttributes: IntArray = R.styleable.KeyboardLayoutKey
}
