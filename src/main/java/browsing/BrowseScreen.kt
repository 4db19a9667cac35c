package browsing

import gallery.GalleryScreen
import gallery.ScreenNavigator

/** A browsing screen, nested in a [parentScreen] or top-level with its own navigator. */
interface BrowseScreen {
    val parentScreen: GalleryScreen?

    fun localNavigator(): ScreenNavigator
}
