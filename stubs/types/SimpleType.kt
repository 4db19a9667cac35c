// Stand-in for Kotlin reflection's simple (non-flexible) type (types.SimpleType) under another name.
package types

import annotationsets.AnnotationSet

open class SimpleType(
    override val constructor: TypeConstructor,
    override val arguments: List<TypeProjection>,
    override val isMarkedNullable: Boolean,
    override val annotations: AnnotationSet = AnnotationSet.EMPTY,
) : KotlinType() {
    fun makeNullableAsSpecified(nullable: Boolean): SimpleType =
        if (nullable == isMarkedNullable) this else SimpleType(constructor, arguments, nullable, annotations)

    fun replaceArguments(newArguments: List<TypeProjection>): SimpleType =
        SimpleType(constructor, newArguments, isMarkedNullable, annotations)

    /**
     * Arguments compare by their printed text here, so argument types that print alike count as
     * equal; Kotlin compares types structurally.
     */
    override fun equals(other: Any?): Boolean = other is SimpleType && other.constructor == constructor &&
        other.isMarkedNullable == isMarkedNullable && other.arguments.map { it.toString() } == arguments.map { it.toString() }

    override fun hashCode(): Int = (constructor.hashCode() * 31 + arguments.size) * 31 + isMarkedNullable.hashCode()
}
