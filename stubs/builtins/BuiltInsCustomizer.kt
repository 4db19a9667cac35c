// Stand-in for Kotlin reflection's JVM built-ins customizer (JvmBuiltInsCustomizer) under another
// name: the owner module, and the settings computed when first needed.
package builtins

import impl.ModuleEntity
import storage.StorageProvider

class BuiltInsCustomizer(module: ModuleEntity, val storageManager: StorageProvider, settingsComputation: () -> Any?) {
    /** The module whose built-ins are customized. */
    class Owner(val descriptor: ModuleEntity)

    private val owner = Owner(module)
    val settings: Any? by lazy(settingsComputation)

    fun ownerModule(): Owner = owner
}
