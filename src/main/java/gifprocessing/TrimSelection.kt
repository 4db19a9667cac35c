package gifprocessing

/** A chosen part of a video: its start and end times and the marks inside it. */
class TrimSelection(@JvmField val values: List<Number>, @JvmField val startTime: Long, @JvmField val endTime: Long)
