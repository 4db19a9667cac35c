// Stand-in for Media3's audio manager helper (AudioManagerCompat, not in the served Media3 1.5.1)
// under another name: one AudioManager for the application context, fetched once and kept.
package app.audio

import android.content.Context
import android.media.AudioManager

object AudioFocusHolder {
    private var applicationContext: Context? = null

    /** The kept AudioManager; set directly by the code that fetches it on another thread. */
    @JvmStatic
    @Volatile
    var audioManager: AudioManager? = null

    /** The AudioManager of [context]'s application, fetched again when the application differs. */
    @JvmStatic
    @Synchronized
    fun audioManager(context: Context): AudioManager {
        val appContext = context.applicationContext ?: context
        if (applicationContext !== appContext) {
            audioManager = null
            applicationContext = appContext
        }
        return audioManager
            ?: (appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager).also { audioManager = it }
    }
}
