// Stand-in for Firestore's garbage collection results (LruGarbageCollector.Results), not served here:
// what one run removed; a run that collected nothing has all counts at zero.
package local

class GcResults(
    val hasRun: Boolean = false,
    val sequenceNumbersCollected: Int = 0,
    val targetsRemoved: Int = 0,
    val documentsRemoved: Int = 0,
)
