package editor

/** An editor screen that its close button shuts. */
interface EditorScreen {
    /** Closes the screen. */
    fun close()
}
