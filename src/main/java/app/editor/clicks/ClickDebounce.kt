package app.editor.clicks

/** When the last accepted menu click happened (ms), shared by every menu item; null before any. */
object ClickDebounce {
    @JvmField
    var lastClickTime: Long? = null
}
