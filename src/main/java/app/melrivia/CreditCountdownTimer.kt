package app.melrivia

/**
 * One row of a keyboard layout: its [keys] left to right, the [keyboard] it belongs to, and the
 * key width, height and gap its keys start from (px).
 */
class CreditCountdownTimer {
    var keys: MutableList<KeyboardKey> = ArrayList()
    var keyboard: Any? = null
    var width: Int = 0
    var height: Int = 0
    var gap: Int = 0
}
