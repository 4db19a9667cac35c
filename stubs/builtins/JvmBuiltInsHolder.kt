// Stand-in for Kotlin reflection's JVM built-ins (JvmBuiltIns) under another name: the module the
// built-ins live in, and the settings their customizer reads.
package builtins

import impl.ModuleEntity

class JvmBuiltInsHolder(private val module: ModuleEntity, val isAdditionalBuiltInsFeatureSupported: Boolean) {
    fun builtInsModule(): ModuleEntity = module
}
