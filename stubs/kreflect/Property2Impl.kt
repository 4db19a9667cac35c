// Stand-in for Kotlin reflection's KProperty2Impl under a minified name: a read-only property
// with 2 receiver(s).
package kreflect

import kdescriptorsimpl.PropertyDesc

open class Property2Impl(@JvmField val container: DeclarationContainer, @JvmField val descriptor: PropertyDesc) {
    override fun toString(): String = "val $container.${descriptor.name}"
}
