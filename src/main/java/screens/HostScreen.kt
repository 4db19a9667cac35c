package screens

import androidx.fragment.app.Fragment
import kotlinx.coroutines.Job

/** A screen that runs at most one background task at a time, cancelled when the screen is let go. */
open class HostScreen : Fragment() {
    @JvmField
    var pendingTask: Job? = null

    override fun onDestroy() {
        pendingTask?.cancel()
        pendingTask = null
        super.onDestroy()
    }
}
