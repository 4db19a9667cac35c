package localserver

import android.content.Context
import org.junit.rules.ExternalResource
import org.junit.rules.TemporaryFolder
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * A test's local server: a [folder] of its own, which the test fills, served on a free port of this
 * machine once [start]ed, with the app's server setting pointed at it; stopped after the test.
 */
class TestServer : ExternalResource() {
    private val temporary = TemporaryFolder()
    private var server: LocalServer? = null

    val folder: File
        get() = temporary.root

    override fun before() = temporary.create()

    override fun after() {
        server?.stop()
        temporary.delete()
    }

    /** Starts the server on [folder] and points the app's server setting at it. */
    fun start() = pointAt(LocalServer(folder, 0).start().also { server = it }.port)

    /** Points the app's server setting at a server that is down: one started and stopped again. */
    fun startStopped() = pointAt(LocalServer(folder, 0).start().let { it.stop(); it.port })

    private fun pointAt(port: Int) {
        RuntimeEnvironment.getApplication().getSharedPreferences(ServerAddress.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(ServerAddress.KEY_BASE_URL, "http://127.0.0.1:$port/").commit()
    }
}
