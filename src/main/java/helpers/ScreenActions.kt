package helpers

import overlays.OverlayScreen

/** What a click on a screen's backdrop does. */
object ScreenActions {
    /** A click on [screen]'s backdrop dismisses the overlay. */
    @JvmStatic
    fun handleClick(screen: OverlayScreen) {
        screen.dismissOverlay()
    }
}
