// Stand-in for datatransport's event (runtime.EventInternal), not served here: its transport name,
// time, payload and metadata.
package eventstore

class EventRecord(
    val transportName: String,
    val eventMillis: Long,
    val payload: ByteArray,
    val metadata: Map<String, String>,
) {
    class Builder(private val record: EventRecord) {
        private val metadata = LinkedHashMap(record.metadata)

        fun addMetadata(key: String, value: String): Builder {
            metadata[key] = value
            return this
        }

        fun build(): EventRecord = EventRecord(record.transportName, record.eventMillis, record.payload, metadata)
    }

    fun toBuilder(): Builder = Builder(this)
}
