// Stand-in for Kotlin reflection's qualified name under this second package name: the same class
// as names.FqName.
package name

typealias FqName = names.FqName
