// Stand-in for Firestore's snapshot version (model.SnapshotVersion), not served here: a time in
// seconds and nanoseconds.
package model

class Version(val seconds: Long, val nanos: Int) : Comparable<Version> {
    /** Negative, zero or positive as this version is before, at or after [other]; after no version. */
    fun compareVersion(other: Version?): Int = if (other == null) 1 else compareTo(other)

    override fun compareTo(other: Version): Int =
        if (seconds != other.seconds) seconds.compareTo(other.seconds) else nanos.compareTo(other.nanos)

    override fun equals(other: Any?): Boolean = other is Version && other.seconds == seconds && other.nanos == nanos
    override fun hashCode(): Int = (seconds * 31 + nanos).hashCode()
    override fun toString(): String = "SnapshotVersion(seconds=$seconds, nanos=$nanos)"

    companion object {
        @JvmField
        val NONE = Version(0, 0)
    }
}
