// Stand-in for Kotlin reflection's DescriptorUtils (classId of a classifier) under another name:
// a class's ClassId from its enclosing package fragment or enclosing class, or null for a local class.
package descriptorutil

import descriptors.ClassDescriptor
import descriptors.ClassifierWithTypeParameters
import descriptors.PackageFragmentDescriptor
import names.ClassId

object DescriptorUtils {
    @JvmStatic
    fun classIdOf(descriptor: ClassifierWithTypeParameters): ClassId? {
        val owner: Any? = descriptor.containingDeclaration
        return when (owner) {
            is PackageFragmentDescriptor -> ClassId(owner.fqName.asString(), descriptor.name.asString())
            is ClassDescriptor -> classIdOf(owner)?.let {
                ClassId(it.packageFqName.asString(), it.relativeClassName.asString() + "." + descriptor.name.asString())
            }
            else -> null
        }
    }
}
