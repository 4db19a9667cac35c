// Stand-in for Media3's AudioBecomingNoisyManager receiver under the app's name: when the audio
// output becomes noisy (headphones unplugged) it posts TaskRunnable kind 8, which pauses the
// owner's player if the receiver is still registered.
package app.player.events

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Handler
import app.tasks.TaskRunnable

class NoisyReceiver(@JvmField val owner: Owner, private val eventHandler: Handler) : BroadcastReceiver() {
    /** The player paused on noise. */
    class Owner(@JvmField val player: ExoPlayerImpl)

    class State {
        @JvmField
        var registered: Boolean = false
    }

    @JvmField
    val state = State()

    fun register(context: Context) {
        if (!state.registered) {
            context.registerReceiver(this, IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
            state.registered = true
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
            eventHandler.post(TaskRunnable(8, this))
        }
    }
}
