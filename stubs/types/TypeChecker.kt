// Stand-in for Kotlin reflection's NewKotlinTypeChecker under a minified name.
package types

interface TypeChecker {
    fun equalTypes(a: Any, b: Any): Boolean
}
