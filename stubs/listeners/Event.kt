// Stand-in for Firebase's component event (com.google.firebase.events.Event), not served here.
package listeners

class Event(val type: Class<*>, val payload: Any?)
