/*
 * Holds one key's size, position and XML attributes. Width, height and gap start from the parent
 * row's values, and the key's keyboard is the row's keyboard cast to KeyboardLayout.
 */
package app.melrivia

import android.graphics.drawable.Drawable

/**
 * Keyboard layout XML key model (see KeyboardLayout.parseKey).
 */
class KeyboardKey(parent: CreditCountdownTimer) {
	var code: Int = 0
	var icon: Drawable? = null
	var label: CharSequence = ""
	var keyWidth = parent.width
	var keyHeight = parent.height
	var keyGap = parent.gap
	var x: Int = 0
	var y: Int = 0
	var isWide: Boolean = false
	var isEnabled: Boolean = false
	var hint: CharSequence? = null
	var edgeFlags: Int = 0
	val keyboard: KeyboardLayout = parent.keyboard as KeyboardLayout
	var popupResId: Int = 0
	var isSticky: Boolean = false
}
