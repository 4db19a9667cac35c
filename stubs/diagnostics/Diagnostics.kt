// Stand-in for a crash reporter's minified diagnostics singleton: its logger.
package diagnostics

import java.util.logging.Logger

class Diagnostics private constructor() {
    private val logger = Logger.getLogger("Diagnostics")

    fun logger(): Logger = logger

    companion object {
        @JvmField
        val instance = Diagnostics()
    }
}
