// Stand-in for Kotlin reflection's refined type constructor (AbstractTypeConstructor.ModuleViewTypeConstructor)
// under another name: its supertypes, worked out lazily.
package refine

class RefinedConstructor(val supertypesLazy: Lazy<List<Any?>?>)
