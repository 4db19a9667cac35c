// Stand-in for Kotlin reflection's type refiner (types.checker.KotlinTypeRefiner) under another
// name: the default refiner, for a single module, sees every type as it is written.
package checker

import types.KotlinType

open class KotlinTypeRefiner {
    open fun refineType(type: KotlinType): KotlinType = type
}
