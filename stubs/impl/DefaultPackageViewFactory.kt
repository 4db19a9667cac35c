// Stand-in for Kotlin reflection's default package view factory (PackageViewDescriptorFactory.Default)
// under another name: package views made lazily from the module's fragments.
package impl

import names.FqName
import storage.StorageProvider

object DefaultPackageViewFactory {
    @JvmStatic
    fun compute(module: ModuleDescriptorImpl, fqName: FqName, storageManager: StorageProvider): LazyPackageViewDescriptorImpl =
        LazyPackageViewDescriptorImpl(module, fqName, storageManager)
}
