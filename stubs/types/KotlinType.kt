// Stand-in for Kotlin reflection's type (types.KotlinType) under another name: a constructor with
// arguments and nullability.
package types

import annotationsets.AnnotationSet
import checker.KotlinTypeRefiner

abstract class KotlinType {
    abstract val constructor: TypeConstructor
    abstract val arguments: List<TypeProjection>
    abstract val isMarkedNullable: Boolean
    open val annotations: AnnotationSet get() = AnnotationSet.EMPTY

    /** This type as [refiner] sees it. */
    open fun refine(refiner: KotlinTypeRefiner): KotlinType = refiner.refineType(this)

    override fun toString(): String {
        val classifier = constructor.declarationDescriptor?.name?.asString() ?: constructor.toString()
        val args = if (arguments.isEmpty()) "" else arguments.joinToString(", ", "<", ">")
        return classifier + args + if (isMarkedNullable) "?" else ""
    }
}
