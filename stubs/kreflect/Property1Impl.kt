// Stand-in for Kotlin reflection's KProperty1Impl under a minified name: a read-only property
// with 1 receiver(s).
package kreflect

import kdescriptorsimpl.PropertyDesc

open class Property1Impl(@JvmField val container: DeclarationContainer, @JvmField val descriptor: PropertyDesc) {
    override fun toString(): String = "val $container.${descriptor.name}"
}
