package com.galdafen.droid.common.extension.log

/**
 * Priority of a log line, from the most verbose to errors; UNKNOWN for a priority that is none of
 * them.
 */
enum class LogPriority {
    VERBOSE,
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    UNKNOWN,
}
