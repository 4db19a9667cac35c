// Stand-in for Kotlin reflection's package view (LazyPackageViewDescriptorImpl) under another name:
// one package of a module.
package impl

import annotationsets.AnnotationSet
import descriptors.DeclarationDescriptor
import names.FqName
import names.Name
import storage.StorageProvider

/**
 * Holds no fragments or member scope, unlike Kotlin's LazyPackageViewDescriptorImpl, which loads
 * both lazily.
 */
class LazyPackageViewDescriptorImpl(
    val module: ModuleDescriptorImpl,
    val fqName: FqName,
    val storageManager: StorageProvider,
) : DeclarationDescriptor {
    override val name: Name get() = if (fqName.isRoot()) Name.special("<root>") else fqName.shortName()
    override val containingDeclaration: DeclarationDescriptor? get() = if (fqName.isRoot()) null else module.getPackage(fqName.parent())
    override val annotations: AnnotationSet get() = AnnotationSet.EMPTY

    override fun equals(other: Any?): Boolean = other is LazyPackageViewDescriptorImpl && other.fqName == fqName && other.module == module
    override fun hashCode(): Int = module.hashCode() * 31 + fqName.hashCode()
}
