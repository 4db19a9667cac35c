// Stand-in for Play measurement's minified client task: kind 2 runs the calls queued for the
// service once it is connected.
package measurement

class ClientTask(private val client: ServiceClient, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 2) client.flushPending()
    }
}
