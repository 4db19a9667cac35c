package app.channel

/** Payloads collected for one send; flush() hands them to [sink] in order and empties the list. */
class PayloadList(private val sink: (List<Any?>) -> Unit) {
    private val items = ArrayList<Any?>()

    fun add(payload: Any?) {
        synchronized(items) { items.add(payload) }
    }

    fun flush() {
        val batch = synchronized(items) { ArrayList(items).also { items.clear() } }
        if (batch.isNotEmpty()) sink(batch)
    }
}
