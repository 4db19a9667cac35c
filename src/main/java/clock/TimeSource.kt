package clock

/** The process's source of the current time, as crash settings are parsed against it. */
typealias TimeSource = CurrentTimeProvider
