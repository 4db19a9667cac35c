// Stand-in for Kotlin reflection's KMutableProperty0Impl under a minified name: a var property
// with 0 receiver(s).
package kreflect

import kdescriptorsimpl.PropertyDesc

class MutableProperty0Impl(container: DeclarationContainer, descriptor: PropertyDesc) : Property0Impl(container, descriptor) {
    override fun toString(): String = "var $container.${descriptor.name}"
}
