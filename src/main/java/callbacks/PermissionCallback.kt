package callbacks

import app.ui2.fetchToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs once a permission is granted; [kind] selects what follows:
 * 19: notifications are allowed, so the push messaging token is fetched (and logged) in the
 * background.
 */
class PermissionCallback(val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            19 -> CoroutineScope(Dispatchers.IO).launch { fetchToken() }
            else -> throw IllegalArgumentException("Unknown permission callback kind $kind")
        }
    }
}
