// Stand-in for Kotlin reflection's KFunctionImpl under a minified name.
package kreflect

import kdescriptors.FunctionDesc

class FunctionImpl(@JvmField val container: DeclarationContainer, @JvmField val descriptor: FunctionDesc) {
    override fun toString(): String = "fun $container.${descriptor.name}"
}
