// Stand-in for Kotlin reflection's PackageFragmentProvider under a second minified name.
package packages

typealias PackageProvider = descriptors.PackageFragmentProvider
