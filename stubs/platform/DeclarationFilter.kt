// Stand-in for Kotlin reflection's PlatformDependentDeclarationFilter under a minified name.
package platform

interface DeclarationFilter {
    fun isFunctionAvailable(classId: Any, function: Any): Boolean
}
