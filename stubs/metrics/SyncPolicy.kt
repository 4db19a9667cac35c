// Stand-in for datatransport's scheduling policy under a minified name: kind 19 backs off from 30 s,
// doubling per attempt up to one day.
package metrics

class SyncPolicy(private val kind: Int) {
    fun delayMillis(attempt: Int): Long {
        val base = if (kind == 19) 30_000L else 1_000L
        return minOf(base shl minOf(attempt, 20), 86_400_000L)
    }
}
