// Stand-in for Kotlin reflection's scope entry under a minified name (lookup.ScopeEntry): the
// entry a scope holds for a declaration.
package lookup

class ScopeEntry(@JvmField val declaration: Any)
