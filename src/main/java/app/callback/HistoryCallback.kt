package app.callback

/**
 * What a history list's adapter holds to answer its cards' taps: the sheet [content] the history
 * belongs to (its context is the screen that opened the sheet).
 */
interface HistoryCallback {
    val content: Any?
}
