// Stand-in for datatransport's stored event (scheduling.persistence.PersistedEvent), not served here.
package eventstore

import transport.EventContext

class StoredEvent(val id: Long, val context: EventContext, val record: EventRecord)
