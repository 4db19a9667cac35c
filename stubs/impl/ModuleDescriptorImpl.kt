// Stand-in for Kotlin reflection's module (ModuleDescriptorImpl) under another name: a named module
// with its built-ins, handing out one package view per package name.
package impl

import annotationsets.AnnotationSet
import builtins.BuiltIns
import descriptors.DeclarationDescriptor
import descriptors.ModuleDescriptor
import names.FqName
import names.Name
import storage.StorageProvider

class ModuleDescriptorImpl(
    override val name: Name,
    val storageManager: StorageProvider,
    override val builtIns: BuiltIns,
) : ModuleDescriptor {
    val packageViewDescriptorFactory: DefaultPackageViewFactory get() = DefaultPackageViewFactory
    private val packages = java.util.concurrent.ConcurrentHashMap<FqName, LazyPackageViewDescriptorImpl>()

    override val containingDeclaration: DeclarationDescriptor? get() = null
    override val annotations: AnnotationSet get() = AnnotationSet.EMPTY

    fun getPackage(fqName: FqName): LazyPackageViewDescriptorImpl =
        packages.getOrPut(fqName) { packageViewDescriptorFactory.compute(this, fqName, storageManager) }
}
