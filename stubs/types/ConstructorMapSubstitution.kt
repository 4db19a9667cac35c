// Stand-in for Kotlin reflection's substitution by type constructor
// (TypeConstructorSubstitution.createByConstructorsMap) under another name; kind 1 is the
// substitution that leaves constructors outside the map as they are.
package types

class ConstructorMapSubstitution(val kind: Int, val map: Map<TypeConstructor, TypeProjection>) {
    operator fun get(constructor: TypeConstructor): TypeProjection? = map[constructor]

    fun isEmpty(): Boolean = map.isEmpty()
}
