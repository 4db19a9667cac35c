// Stand-in for Media3's listener-set iteration end callback (ListenerSet.IterationFinishedEvent)
// under another name: told, per listener, the flags of the events sent in one iteration.
package mediautil

import media.FlagSet

fun interface IterationFinishedEvent {
    fun onIterationFinished(listener: Any?, events: FlagSet)
}
