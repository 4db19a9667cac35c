// Stand-in for a crash reporter's task that records one fatal crash under a minified name: writes
// the thread and stack trace to a report file, unless settings turn crash reports off.
package crash

import settings.SettingsProvider
import java.io.File
import java.io.PrintWriter
import java.util.concurrent.Callable

class ExtrasWrapper(
    private val controller: CrashController,
    private val timestampMillis: Long,
    private val error: Throwable,
    private val thread: Thread,
    private val settingsProvider: SettingsProvider
) : Callable<File?> {
    override fun call(): File? {
        val settings = settingsProvider.getSettings()
        if (settings != null && !settings.collectReports) return null
        controller.reportsDir.mkdirs()
        val report = File(controller.reportsDir, "crash-$timestampMillis.txt")
        PrintWriter(report).use { out ->
            out.println("thread: ${thread.name}")
            error.printStackTrace(out)
        }
        return report
    }
}
