// Stand-in for Kotlin reflection's defaults of the platform parts (AdditionalClassPartsProvider.None
// and PlatformDependentDeclarationFilter.All) under a minified name.
package platform

object Defaults {
    @JvmField
    val NO_PARTS: ClassPartsProvider = object : ClassPartsProvider {
        override fun functionNames(classId: Any): Collection<String> = emptyList()
    }

    @JvmField
    val ALLOW_ALL: DeclarationFilter = object : DeclarationFilter {
        override fun isFunctionAvailable(classId: Any, function: Any): Boolean = true
    }
}
