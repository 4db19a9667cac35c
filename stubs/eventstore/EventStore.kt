// Stand-in for datatransport's SQLite event store (scheduling.persistence.SQLiteEventStore), not
// served here: events by transport context, and counts of dropped events.
package eventstore

import android.database.sqlite.SQLiteDatabase
import droppedevents.DropReason
import transport.EventContext

class EventStore(private val db: SQLiteDatabase, val config: Config) {
    class Config(val loadBatchSize: Int)

    fun database(): SQLiteDatabase = db

    /** Up to [limit] events of [context], oldest first. */
    fun loadEvents(database: SQLiteDatabase, context: EventContext, limit: Int): MutableList<Any?> {
        val events = ArrayList<Any?>()
        val contextId = database.rawQuery(
            "SELECT _id FROM transport_contexts WHERE backend_name = ? AND priority = ?",
            arrayOf(context.backendName, context.priority.ordinal.toString())
        ).use { if (it.moveToFirst()) it.getLong(0) else null } ?: return events
        database.query(
            "events", arrayOf("_id", "transport_name", "timestamp_ms", "payload"),
            "context_id = ?", arrayOf(contextId.toString()), null, null, "_id", limit.toString()
        ).use { cursor ->
            while (cursor.moveToNext()) {
                // Each event is rebuilt here with empty metadata, whereas datatransport's
                // SQLiteEventStore also reads the event_metadata rows of the loaded events and
                // attaches them to each event it returns.
                events.add(StoredEvent(cursor.getLong(0), context,
                    EventRecord(cursor.getString(1), cursor.getLong(2), cursor.getBlob(3) ?: ByteArray(0), emptyMap())))
            }
        }
        return events
    }

    /** Adds [count] to the dropped events of [logSource] for [reason]. */
    fun recordDropped(count: Long, reason: DropReason, logSource: String) {
        val args = arrayOf(logSource, reason.number.toString())
        val exists = db.rawQuery(
            "SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args
        ).use { it.moveToFirst() }
        if (exists) {
            db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                arrayOf(count, logSource, reason.number))
        } else {
            db.execSQL("INSERT INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, ?)",
                arrayOf(logSource, reason.number, count))
        }
    }

    companion object {
        /** The ids as an SQL list, "(1,2,3)". */
        @JvmStatic
        fun toIdList(ids: Iterable<*>): String = ids.joinToString(",", "(", ")") { (it as StoredEvent).id.toString() }
    }
}
