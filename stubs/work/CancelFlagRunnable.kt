// Stand-in for a minified runnable that raises a cancellation flag; kind 1 is that use.
package work

import java.util.concurrent.atomic.AtomicBoolean

class CancelFlagRunnable(val flag: AtomicBoolean, val kind: Int) : Runnable {
    override fun run() = flag.set(true)
}
