// Stand-ins for Kotlin reflection's member ordering under minified names (app.members.*): members
// sort by their name key.
package app.members

interface NamedMember {
    fun sortKey(): String
}

object MemberOrder {
    /** Orders two [NamedMember]s by their keys. */
    @JvmField
    val DEFAULT: (Any?, Any?) -> Any = { a, b -> (a as NamedMember).sortKey().compareTo((b as NamedMember).sortKey()) }
}
