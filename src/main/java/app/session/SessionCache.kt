package app.session

/**
 * What the running text editing session keeps while its screen lives (the font work it has
 * started); a screen that ends its session clears it.
 */
object SessionCache {
    @JvmStatic
    @Volatile
    var current: Any? = null
}
