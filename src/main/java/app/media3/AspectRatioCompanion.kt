package app.media3

/** The companion of [AspectRatio]: finds an aspect ratio by its id. */
class AspectRatioCompanion {

    /**
     * The first entry in declaration order with [id], or null when none has it; some entries share
     * an id, so the later ones are never found this way.
     */
    fun fromId(id: Int): AspectRatio? = AspectRatio.values().firstOrNull { it.id == id }
}
