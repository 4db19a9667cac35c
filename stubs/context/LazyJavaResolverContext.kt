// Stand-in for Kotlin reflection's lazy Java resolver context (LazyJavaResolverContext) under
// another name: components, the resolver of type parameters in scope and the default qualifiers.
package context

import lazyjava.JavaResolverComponents
import lazyvalue.LazyValue
import qualifiers.TypeQualifiers
import resolve.LazyTypeParameterResolver

class LazyJavaResolverContext(
    val components: JavaResolverComponents,
    val typeParameterResolver: LazyTypeParameterResolver?,
    val qualifiersDelegate: LazyValue,
) {
    val defaultTypeQualifiers: TypeQualifiers? get() = qualifiersDelegate.value as TypeQualifiers?
}
