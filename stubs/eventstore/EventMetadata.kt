// Stand-in for datatransport's event metadata row (SQLiteEventStore.Metadata), not served here.
package eventstore

data class EventMetadata(val key: String, val value: String)
