// Stand-in for an outside event source under a minified name (events.EventSource): where the
// listeners of a component register.
package events

interface EventSource {
    fun addListener(listener: Any)

    fun removeListener(listener: Any)
}
