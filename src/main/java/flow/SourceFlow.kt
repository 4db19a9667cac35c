package flow

/** A source whose pending work a selection reload waits out ([collect] returns once it has ended). */
fun interface SourceFlow {
    suspend fun collect()
}
