package app.logging

import android.os.Bundle
import java.util.Timer

/**
 * Indexes the app's views: a [timer] captures the view tree every second, and a tree is submitted
 * only when its hash differs from [lastHash]. There is no indexing server on this build: the
 * submitted request is kept as [lastRequest].
 */
class IndexingScheduler {
    @JvmField var timer: Timer? = null
    @JvmField var lastHash: String? = null
    @JvmField var lastRequest: Bundle? = null

    fun submit(request: Bundle, hash: String?) {
        lastRequest = request
        lastHash = hash
    }

    companion object {
        const val TAG = "ViewIndexer"
    }
}
