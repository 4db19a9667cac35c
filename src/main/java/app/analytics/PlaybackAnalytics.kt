package app.analytics

import app.player.events.PlayerImpl
import app.source.LoadData
import app.source.PeriodId

/**
 * Collects the player's analytics: which media periods are queued ([periodTracker]) and the media
 * loads, handed to each registered listener with the window index and period they belong to.
 */
class PlaybackAnalytics(@JvmField var player: PlayerImpl) {
    @JvmField val periodTracker = PeriodTracker()

    /** Hears one media load. */
    fun interface LoadListener {
        fun onLoad(windowIndex: Int?, periodId: PeriodId?, loadData: LoadData)
    }

    @JvmField val loadListeners = ArrayList<LoadListener>()

    fun onLoadData(windowIndex: Int?, periodId: PeriodId?, loadData: LoadData) {
        for (listener in ArrayList(loadListeners)) {
            listener.onLoad(windowIndex, periodId, loadData)
        }
    }
}
