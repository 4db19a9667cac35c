package app.analytics

import androidx.media3.common.C
import androidx.media3.common.Timeline
import app.collect.FrozenList
import app.player.base.PlaybackPeriod
import app.player.events.PlayerImpl
import app.source.PeriodId

/**
 * Follows the queue of media periods the player has prepared: the whole [queue], the period
 * playing first in it, the one read now, and the one the player reports as current.
 */
class PeriodTracker {
    @JvmField var queue: FrozenList = FrozenList.copyOf(emptyList<Any?>())
    @JvmField var firstPeriod: PeriodId? = null
    @JvmField var currentPeriod: PeriodId? = null
    @JvmField var selectedPeriod: PeriodId? = null
    @JvmField val timelinePeriod: PlaybackPeriod = PlaybackPeriod()

    /** The timeline each queued period was last found in. */
    @JvmField val timelines = HashMap<PeriodId, Timeline>()

    /** Files every known period under [timeline] if the timeline holds it. */
    fun update(timeline: Timeline) {
        timelines.clear()
        val periods = ArrayList<PeriodId?>()
        for (item in queue) periods.add(item as PeriodId?)
        periods.add(firstPeriod)
        periods.add(currentPeriod)
        periods.add(selectedPeriod)
        for (period in periods) {
            if (period != null && timeline.getIndexOfPeriod(period.periodUid) != C.INDEX_UNSET) {
                timelines[period] = timeline
            }
        }
    }

    companion object {
        /**
         * The queued period the player is playing now: the first whose period uid is the player's
         * current one; with an empty queue, [playingPeriod] if it matches; else null.
         */
        @JvmStatic
        fun resolve(player: Any?, queue: FrozenList?, playingPeriod: PeriodId?, period: PlaybackPeriod?): PeriodId? {
            val uid = (player as PlayerImpl).currentPeriodUid() ?: return null
            if (queue != null) {
                for (item in queue) {
                    val id = item as PeriodId
                    if (id.periodUid == uid) return id
                }
                if (queue.isNotEmpty()) return null
            }
            return playingPeriod?.takeIf { it.periodUid == uid }
        }
    }
}
