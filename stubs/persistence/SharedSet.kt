// Stand-in for a persistent (immutable) set under a minified name (persistence.SharedSet): adding
// gives a new set and leaves this one as it was.
package persistence

class SharedSet(@JvmField val backing: Set<Any?>) : Iterable<Any?> {
    fun plus(element: Any?): SharedSet = if (element in backing) this else SharedSet(LinkedHashSet(backing).apply { add(element) })

    fun plus(elements: Iterable<Any?>): SharedSet = SharedSet(LinkedHashSet(backing).apply { addAll(elements) })

    override fun iterator(): Iterator<Any?> = backing.iterator()
}
