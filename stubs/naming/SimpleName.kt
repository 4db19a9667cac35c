// Stand-in for Kotlin reflection's simple name under a second package name: the same class as names.Name.
package naming

typealias SimpleName = names.Name
