// Stand-in for Kotlin reflection's NewKotlinTypeChecker under a minified name, as the deserialization
// context is handed it.
package types

interface TypeChecker
