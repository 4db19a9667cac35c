package trimming

/** A trimming screen; its done button confirms the trim through [onDone]. */
class TrimScreen(private val onDone: Runnable) {
    fun onDoneClicked() {
        onDone.run()
    }
}
