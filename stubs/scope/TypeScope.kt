// Stand-in for Kotlin reflection's class scope under a minified name (scope.TypeScope): the
// entries it knows, by declaration.
package scope

import lookup.ScopeEntry

class TypeScope {
    private val entries = HashMap<Any, ScopeEntry>()

    fun add(entry: ScopeEntry) {
        entries[entry.declaration] = entry
    }

    /** The entry of [declaration], or null when this scope does not know it. */
    fun lookup(declaration: Any): ScopeEntry? = entries[declaration]
}
