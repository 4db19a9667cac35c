// Stand-in for datatransport's uploader (scheduling.jobscheduling.Uploader), not served here: the
// event store and the store of dropped-event counts it works on.
package upload

import eventstore.EventStore

class Uploader(val eventStore: EventStore, val metricsStore: EventStore)
