// Stand-in for Kotlin reflection's KMutableProperty1Impl under a minified name: a var property
// with 1 receiver(s).
package kreflect

import kdescriptorsimpl.PropertyDesc

class MutableProperty1Impl(container: DeclarationContainer, descriptor: PropertyDesc) : Property1Impl(container, descriptor) {
    override fun toString(): String = "var $container.${descriptor.name}"
}
