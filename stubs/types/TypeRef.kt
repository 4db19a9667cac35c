// Stand-in for Kotlin reflection's type under a minified name (types.TypeRef): its constructor
// and the declaration that constructor stands for.
package types

interface TypeRef {
    val typeConstructor: Constructor

    interface Constructor {
        val declaration: Declaration?
    }

    interface Declaration {
        /** The declaration this one was copied or substituted from (itself if none). */
        val original: Any?
    }
}
