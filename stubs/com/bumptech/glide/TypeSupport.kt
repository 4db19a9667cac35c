// Stand-in for a minified helper class that the minifier filled with Kotlin reflection's type
// utilities (extractTypeParametersFromUpperBounds, DescriptorUtils.getFqName): the type parameters
// a type mentions, and a declaration's qualified name.
package com.bumptech.glide

import descriptors.DeclarationDescriptor
import descriptors.TypeParameterDescriptor
import names.FqName
import types.KotlinType

object TypeSupport {
    /**
     * Adds to [result] every type parameter [type] mentions, other than the one [baseType] names,
     * and walks into the upper bounds of parameters not in [visited].
     */
    @JvmStatic
    fun extractTypeParameters(
        type: KotlinType,
        baseType: KotlinType,
        result: MutableSet<TypeParameterDescriptor>,
        visited: Set<TypeParameterDescriptor>?,
    ) {
        val descriptor = type.constructor.declarationDescriptor
        if (descriptor is TypeParameterDescriptor) {
            if (type.constructor != baseType.constructor) {
                result.add(descriptor)
            } else {
                for (bound in descriptor.upperBounds) extractTypeParameters(bound, baseType, result, visited)
            }
            return
        }
        for (argument in type.arguments) {
            if (argument.isStarProjection) continue
            val argDescriptor = argument.type.constructor.declarationDescriptor
            if (argDescriptor is TypeParameterDescriptor && visited != null && argDescriptor in visited) continue
            extractTypeParameters(argument.type, baseType, result, visited)
        }
    }

    /** The dotted name of [descriptor] from its outermost declaration down. */
    @JvmStatic
    fun fqNameOf(descriptor: DeclarationDescriptor): FqName {
        if (descriptor.name.isSpecial) return FqName.ROOT
        val parent = descriptor.containingDeclaration ?: return FqName.ROOT.child(descriptor.name)
        return fqNameOf(parent).child(descriptor.name)
    }
}
