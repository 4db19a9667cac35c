// Stand-in for Kotlin reflection's JvmBuiltIns under a minified name: its customizer adds the JDK
// functions of mapped classes and hides those the platform lacks.
package jvmbuiltins

import platform.ClassPartsProvider
import platform.DeclarationFilter

class JvmBuiltIns(private val hiddenFunctions: Set<Any> = emptySet()) {
    private val customizer = Customizer()

    fun customizer(): Customizer = customizer

    inner class Customizer : ClassPartsProvider, DeclarationFilter {
        private val added = HashMap<Any, MutableSet<String>>()

        fun addFunction(classId: Any, name: String) {
            added.getOrPut(classId) { LinkedHashSet() }.add(name)
        }

        override fun functionNames(classId: Any): Collection<String> = added[classId] ?: emptySet()

        override fun isFunctionAvailable(classId: Any, function: Any): Boolean = function !in hiddenFunctions
    }
}
