// Stand-in for Kotlin reflection's lazy Java resolver context (LazyJavaResolverContext) as the
// reflected classes see it, under another name.
package javacontext

class ResolutionContext(val components: Any, val typeParameterResolver: Any?, val qualifiersLazy: Lazy<*>) {
    /** The default type qualifiers, read on first use. */
    val defaultQualifiers: Lazy<*> get() = qualifiersLazy
}
