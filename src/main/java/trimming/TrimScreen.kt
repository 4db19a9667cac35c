package trimming

/** A trimming screen (the sticker timeline, [app.sticker2.TrimFragment]); its done button confirms the trim through [onDoneClicked]. */
interface TrimScreen {
    fun onDoneClicked()
}
