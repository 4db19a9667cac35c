// Stand-in for Kotlin reflection's KDeclarationContainerImpl under a minified name: the class whose
// callables are reflected.
package kreflect

class DeclarationContainer(@JvmField val jClass: Class<*>) {
    override fun toString(): String = jClass.name
}
