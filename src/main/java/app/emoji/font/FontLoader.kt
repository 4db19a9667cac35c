package app.emoji.font

/** Loads the emoji font metadata and reports to [callback]. */
interface FontLoader {
    fun load(callback: FontLoadCallback)
}
