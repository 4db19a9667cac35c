package app.helpers

/** The app events of one [EditHost] logged in this session, each as its JSON text. */
class SessionEvents {
    private val events = ArrayList<String>()

    @Synchronized
    fun addEvent(eventJson: String) {
        events.add(eventJson)
    }

    /** A copy of the events, fit for writing to disk. */
    @Synchronized
    fun toPersistable(): List<String> = ArrayList(events)
}
