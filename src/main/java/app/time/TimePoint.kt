package app.time

import java.util.Date

/** A moment in time as seconds and nanoseconds since the epoch, e.g. for a local write. */
class TimePoint(@JvmField val seconds: Long, @JvmField val nanoseconds: Int) : Comparable<TimePoint> {
    constructor(date: Date) : this(Math.floorDiv(date.time, 1000L), (Math.floorMod(date.time, 1000L) * 1_000_000L).toInt())

    override fun compareTo(other: TimePoint): Int =
        if (seconds != other.seconds) seconds.compareTo(other.seconds) else nanoseconds.compareTo(other.nanoseconds)

    override fun equals(other: Any?): Boolean = other is TimePoint && compareTo(other) == 0

    override fun hashCode(): Int = 31 * seconds.hashCode() + nanoseconds

    override fun toString(): String = "TimePoint(seconds=$seconds, nanoseconds=$nanoseconds)"
}
