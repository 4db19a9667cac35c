package overlays

/** A screen shown over another one, dismissed by a click outside its content. */
fun interface OverlayScreen {
    fun dismissOverlay()
}
