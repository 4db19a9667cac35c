// Stand-in for Kotlin reflection's PackageFragmentDescriptor under a minified name.
package descriptors

import names.ClassId

interface PackageFragmentDescriptor {
    val fqName: ClassId.FqName
}
