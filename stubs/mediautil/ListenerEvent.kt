// Stand-in for Media3's listener event (androidx.media3.common.util.ListenerSet.Event) under another
// name: one event sent to one listener.
package mediautil

fun interface ListenerEvent {
    fun invoke(listener: Any?)
}
