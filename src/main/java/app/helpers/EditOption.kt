package app.helpers

import appcontext.AppContextHolder
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/** The app events kept on disk between sessions, in one serialized file of the app's files directory. */
object EditOption {
    private const val PERSISTED_EVENTS_FILENAME = "AppEventsLogger.persistedevents"

    /** Events per [EditHost], in the order they were logged. */
    class PersistedEvents(val events: HashMap<EditHost, MutableList<String>> = HashMap()) : Serializable {
        fun addEvents(accessTokenAppIdPair: EditHost, appEvents: List<String>) {
            events.getOrPut(accessTokenAppIdPair) { ArrayList() }.addAll(appEvents)
        }
    }

    private fun file(): File = File(AppContextHolder.getContext().filesDir, PERSISTED_EVENTS_FILENAME)

    /** The stored events; none when the file is missing or unreadable (an unreadable file is removed). */
    @JvmStatic
    fun readPersisted(): PersistedEvents {
        val file = file()
        if (!file.exists()) return PersistedEvents()
        return try {
            ObjectInputStream(file.inputStream().buffered()).use { it.readObject() as PersistedEvents }
        } catch (e: Exception) {
            file.delete()
            PersistedEvents()
        }
    }

    @JvmStatic
    fun writePersisted(events: PersistedEvents) {
        ObjectOutputStream(file().outputStream().buffered()).use { it.writeObject(events) }
    }
}
