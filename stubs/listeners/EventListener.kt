// Stand-in for Firebase's event handler (com.google.firebase.events.EventHandler), not served here.
package listeners

fun interface EventListener {
    fun onEvent(event: Event)
}
