// Stand-in for the minified name y3.l of a billing connector library's BillingConnector. Play
// billing is not served here, so the store is never reached: connecting (d) tells the listener (v)
// that the connection was tried and failed, that no product of either type is purchased, and that
// billing is unavailable; nothing is ever paid for.
package y3

import A3.a_2
import A3.c_2
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import z3.b_2

class l(context: Context) {
    private val appContext: Context = context.applicationContext ?: context

    /** The product ids to query. */
    @JvmField
    var w: List<String>? = null

    /** Whether the connector logs what it does. */
    @JvmField
    var L = false

    /** Whether purchases are acknowledged automatically. */
    @JvmField
    var M = false

    /** Whether consumable purchases are consumed automatically. */
    @JvmField
    var Q = false

    /** The listener of billing events. */
    @JvmField
    var v: n_2? = null

    /** The connection to the store. */
    @JvmField
    val i = Client()

    /** Connects to the store and reports what it found to the listener, on the main thread. */
    fun d() {
        b("BillingConnector: connecting for ${w.orEmpty().size} products of ${appContext.packageName}")
        i.state = m_2.CONNECTING
        Handler(Looper.getMainLooper()).post {
            i.state = m_2.DISCONNECTED
            val listener = v ?: return@post
            listener.v(m_2.CONNECTING)
            listener.v(i.state)
            listener.j(b_2.INAPP, ArrayList<c_2>())
            listener.j(b_2.SUBS, ArrayList<c_2>())
            listener.n(this, a_2(a_2.BILLING_UNAVAILABLE, "Play billing is not available in this build"))
        }
    }

    /** Logs [message] when logging is enabled. */
    fun b(message: String) {
        if (L) Log.d("BillingConnector", message)
    }

    /** The store connection: c tells whether it is ready, h ends it. */
    class Client {
        @Volatile
        internal var state = m_2.DISCONNECTED

        /** Whether the connection is ready for requests. */
        fun c(): Boolean = state == m_2.CONNECTED

        /** Ends the connection. */
        fun h() {
            state = m_2.DISCONNECTED
        }
    }
}
