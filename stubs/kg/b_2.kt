// Stand-in for the minified class id of Kotlin's reflection metadata: a class by its package and
// relative name, compared by value.
package kg

data class b_2(@JvmField val packageName: String, @JvmField val relativeName: String)
