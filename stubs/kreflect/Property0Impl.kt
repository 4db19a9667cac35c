// Stand-in for Kotlin reflection's KProperty0Impl under a minified name: a read-only property
// with 0 receiver(s).
package kreflect

import kdescriptorsimpl.PropertyDesc

open class Property0Impl(@JvmField val container: DeclarationContainer, @JvmField val descriptor: PropertyDesc) {
    override fun toString(): String = "val $container.${descriptor.name}"
}
