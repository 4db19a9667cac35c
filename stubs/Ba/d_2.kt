// Stand-in for a Play ads SDK broadcast receiver under a minified name (Ba.d_2); kind 15 is the
// screen state receiver: it hands each screen on/off or user-present broadcast to every receiver
// its owner (app.query2.ScreenStateReceiver) holds whose filter takes that action.
package Ba

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.query2.ScreenStateReceiver
import java.util.WeakHashMap

class d_2(private val kind: Int, private val owner: Any) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val screenState = owner as ScreenStateReceiver
        @Suppress("UNCHECKED_CAST")
        val receivers = synchronized(screenState) {
            HashMap(screenState.observer as WeakHashMap<BroadcastReceiver, IntentFilter>)
        }
        for ((receiver, filter) in receivers) {
            if (filter.hasAction(intent.action)) receiver.onReceive(context, intent)
        }
    }
}
