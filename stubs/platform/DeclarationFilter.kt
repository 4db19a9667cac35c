// Stand-in for Kotlin reflection's PlatformDependentDeclarationFilter under a minified name.
package platform

interface DeclarationFilter
