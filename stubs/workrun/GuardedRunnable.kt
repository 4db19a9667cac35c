// Stand-in for AndroidX's executor-to-future runnable (as in CoroutineWorker's executor bridge)
// under another name: runs the job unless cancelled and completes the completer with its result or
// failure.
package workrun

import concurrent.Completer
import java.util.concurrent.atomic.AtomicBoolean

class GuardedRunnable(val cancelled: AtomicBoolean, val completer: Completer, val job: Function0<*>) : Runnable {
    override fun run() {
        if (cancelled.get()) return
        try {
            completer.set(job.invoke())
        } catch (t: Throwable) {
            completer.setException(t)
        }
    }
}
