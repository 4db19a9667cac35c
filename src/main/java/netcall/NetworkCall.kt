package netcall

import java.util.concurrent.Future

/** A network request running in the background; [cancel] stops it and drops its answer. */
class NetworkCall(private val work: Future<*>) {
    fun cancel() {
        work.cancel(true)
    }
}
