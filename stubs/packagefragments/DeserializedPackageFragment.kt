// Stand-in for Kotlin reflection's DeserializedPackageFragment under a minified name: a package
// fragment read from metadata, with the finder of its classes.
package packagefragments

import descriptors.PackageFragmentDescriptor
import deserialization.ClassDataFinder
import names.ClassId

class DeserializedPackageFragment(override val fqName: ClassId.FqName, @JvmField val classDataFinder: ClassDataFinder) :
    PackageFragmentDescriptor
