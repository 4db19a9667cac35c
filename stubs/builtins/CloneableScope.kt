// Stand-in for Kotlin reflection's member scope of kotlin.Cloneable (CloneableClassScope) under
// another name: its one function, clone(), returning kotlin.Any.
package builtins

import descriptors.FunctionEntity
import impl.MutableClassEntity
import names.Name
import storage.StorageProvider
import types.RefinableType

class CloneableScope(val storageManager: StorageProvider, val containingClass: MutableClassEntity) {
    /**
     * Uses Kotlin's lazy, not storageManager as Kotlin reflection does; racing first reads keep
     * one instance.
     */
    private val clone: FunctionEntity by lazy(LazyThreadSafetyMode.PUBLICATION) {
        object : FunctionEntity {
            override val name: Name = CLONE_NAME
            override fun valueParameters(): List<RefinableType> = emptyList()
            override val returnType: RefinableType = RefinableType(names.FqName("kotlin.Any"), emptyList(), false)
        }
    }

    fun functionsByName(name: Name): Collection<FunctionEntity> = if (name == CLONE_NAME) listOf(clone) else emptyList()

    companion object {
        @JvmField
        val CLONE_NAME: Name = Name.identifier("clone")
    }
}
