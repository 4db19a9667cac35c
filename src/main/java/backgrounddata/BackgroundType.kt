package backgrounddata

/**
 * The kinds of background, in the order of the background page's tabs (a tab's position is the
 * kind's ordinal); toString is the tab's title.
 */
enum class BackgroundType(private val title: String) {
    BLUR("Blur"),
    COLOR("Color"),
    GRADIENT("Gradient"),
    PATTERN("Pattern");

    override fun toString(): String = title
}
