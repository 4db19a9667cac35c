// Stand-in for Kotlin reflection's resolver of Java type parameters in scope
// (LazyJavaTypeParameterResolver) under another name: the owner's Java type parameters by position.
package resolve

import context.LazyJavaResolverContext
import descriptors.DeclarationDescriptor
import structure.ReflectJavaTypeParameter

class LazyTypeParameterResolver(
    contextProvider: () -> LazyJavaResolverContext,
    val containingDeclaration: DeclarationDescriptor,
    typeParameters: List<ReflectJavaTypeParameter>,
    val indexOffset: Int,
) {
    /** The context, made on first use because it holds this resolver. */
    val context: LazyJavaResolverContext by lazy(LazyThreadSafetyMode.NONE, contextProvider)

    val typeParameterIndices: LinkedHashMap<ReflectJavaTypeParameter, Int> =
        typeParameters.withIndex().associateTo(LinkedHashMap()) { it.value to it.index }
}
