package listener

/** Told of each change of a seek bar's progress, and whether the user made it. */
interface ProgressChangeListener {
    fun onProgressChanged(progress: Float, fromUser: Boolean)
}
