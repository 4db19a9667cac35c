// Stand-in for Kotlin reflection's resolver of Java type parameters (TypeParameterResolver) under
// another name.
package resolution

fun interface TypeParameterLookup {
    /** The type parameter declared for [javaTypeParameter], or null when it is not in scope. */
    fun resolveTypeParameter(javaTypeParameter: Any?): Any?
}
