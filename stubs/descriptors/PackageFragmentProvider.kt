// Stand-in for Kotlin reflection's PackageFragmentProvider under a minified name.
package descriptors

import names.ClassId

interface PackageFragmentProvider {
    /** Adds the fragments of package [fqName] to [fragments]. */
    fun collectPackageFragments(fqName: ClassId.FqName, fragments: MutableCollection<PackageFragmentDescriptor>)
}
