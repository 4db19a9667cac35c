// Stand-in for Kotlin reflection's built-in types (builtins.KotlinBuiltIns) under another name: the
// types of kotlin.Any, kotlin.String and kotlin.Array.
package builtins

import names.FqName
import types.KotlinType
import types.NamedTypeConstructor
import types.SimpleType
import types.TypeProjection
import types.Variance

open class BuiltIns {
    private fun classType(fqName: String): SimpleType =
        SimpleType(NamedTypeConstructor(FqName(fqName)), emptyList(), false)

    val anyType: SimpleType get() = classType("kotlin.Any")
    val nullableAnyType: SimpleType get() = anyType.makeNullableAsSpecified(true)
    val stringType: SimpleType get() = classType("kotlin.String")

    /** kotlin.Array of [argument], projected with [projectionType]. */
    fun getArrayType(projectionType: Variance, argument: KotlinType): SimpleType =
        SimpleType(NamedTypeConstructor(FqName("kotlin.Array")), listOf(TypeProjection(projectionType, argument)), false)
}
