package app.gif.trim

/** Hears each search query typed into a search field. */
interface g_2 {
    fun k(s: String)
}
