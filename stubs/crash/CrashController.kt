// Stand-in for a crash reporter's controller under a minified name: writes crash reports into the
// app's files, on its own background worker. Nothing is sent to a server.
package crash

import android.content.Context
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CrashController(context: Context) {
    @JvmField
    val reportsDir = File(context.filesDir, "crash-reports")

    @JvmField
    val backgroundWorker = Worker(Executors.newSingleThreadExecutor())

    class Worker(@JvmField val executor: ExecutorService)
}
