// Stand-in for Kotlin reflection's JvmBuiltIns under a minified name: its customizer, which is both
// the class parts provider and the declaration filter of the JVM built-ins.
package jvmbuiltins

import platform.ClassPartsProvider
import platform.DeclarationFilter

class JvmBuiltIns {
    private val customizer = Customizer()

    fun customizer(): Customizer = customizer

    class Customizer : ClassPartsProvider, DeclarationFilter
}
