// Stand-in for Kotlin reflection's classic type system context (ClassicTypeSystemContext) under
// another name: type questions asked of the descriptor types.
package typesystem

import types.FlexibleType
import types.KotlinType
import types.SimpleType
import types.TypeConstructor
import types.TypeProjection

object ClassicTypeSystemSupport {
    @JvmStatic
    fun asFlexibleType(type: KotlinType): FlexibleType? = type as? FlexibleType

    @JvmStatic
    fun asSimpleType(type: KotlinType): SimpleType? = type as? SimpleType

    @JvmStatic
    fun lowerBound(type: FlexibleType): SimpleType = type.lowerBound

    @JvmStatic
    fun typeConstructor(type: SimpleType): TypeConstructor = type.constructor

    @JvmStatic
    fun isStarProjection(argument: TypeProjection): Boolean = argument.isStarProjection

    @JvmStatic
    fun getType(argument: TypeProjection): KotlinType = argument.type
}
