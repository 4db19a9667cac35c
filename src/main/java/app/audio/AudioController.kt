package app.audio

import androidx.media3.common.util.ConditionVariable

/** Opened once the audio manager is fetched, so that waiting players may go on. */
class AudioController : ConditionVariable() {
    fun configure() {
        open()
    }
}
