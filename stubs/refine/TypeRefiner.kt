// Stand-in for Kotlin reflection's type refiner (types.checker.KotlinTypeRefiner) as the reflected
// classes see it, under another name: the default refiner of one module sees each type as it is.
package refine

import typemarkers.TypeMarker

open class TypeRefiner {
    open fun refineType(type: TypeMarker): TypeMarker = type
}
