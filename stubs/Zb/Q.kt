// Stand-in for the minified in-app update manager state of Play Core: the client [b] with the
// executor [Client.i] its requests run on, and the flag [d] (under lock [c]) set once an update
// was requested.
package Zb

import android.content.Context
import java.util.concurrent.Executor

class Q(@JvmField val b: Client) {
    @JvmField val c = Any()
    @JvmField var d: Boolean = false

    class Client(@JvmField val context: Context, @JvmField val i: Executor)
}
