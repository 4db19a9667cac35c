package app.callback

/**
 * A player error as the playback metrics report it: the metrics error code and its sub-code
 * (0 when the error carries none).
 */
class PlaybackErrorInfo(val errorCode: Int, val subErrorCode: Int)
