// Stand-in for Kotlin reflection's KMutableProperty2Impl under a minified name: a var property
// with 2 receiver(s).
package kreflect

import kdescriptorsimpl.PropertyDesc

class MutableProperty2Impl(container: DeclarationContainer, descriptor: PropertyDesc) : Property2Impl(container, descriptor) {
    override fun toString(): String = "var $container.${descriptor.name}"
}
