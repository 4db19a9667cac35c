package app.state

import java.util.Date

/** When view indexing last started; null before it ever did. */
object SourceState {
    @JvmStatic
    @Volatile
    var startDate: Date? = null
}
