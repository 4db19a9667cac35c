// Stand-in for Kotlin reflection's kotlin.Cloneable maker (CloneableClassScope / JvmBuiltInClassDescriptorFactory)
// under another name: the module it makes kotlin.Cloneable in.
package builtins

import impl.ModuleEntity
import names.FqName
import names.Name
import storage.StorageProvider

class CloneableFactory(val storageManager: StorageProvider, val module: ModuleEntity) {
    companion object {
        @JvmField
        val PACKAGE_NAME = FqName("kotlin")

        @JvmField
        val CLASS_NAME: Name = Name.identifier("Cloneable")

        @JvmField
        val CLASS_ID = names.ClassId(PACKAGE_NAME.asString(), CLASS_NAME.asString())
    }
}
