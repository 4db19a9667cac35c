// Stand-in for datatransport's transport context (runtime.TransportContext), not served here: the
// backend events go to and their priority.
package transport

import priority.EventPriority

data class EventContext(val backendName: String, val extras: ByteArray?, val priority: EventPriority) {
    fun withPriority(priority: EventPriority): EventContext = copy(priority = priority)

    override fun equals(other: Any?): Boolean = other is EventContext && other.backendName == backendName &&
        other.priority == priority && (other.extras?.contentEquals(extras) ?: (extras == null))

    override fun hashCode(): Int = (backendName.hashCode() * 31 + (extras?.contentHashCode() ?: 0)) * 31 + priority.hashCode()
}
