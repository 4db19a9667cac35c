// Stand-in for Kotlin reflection's defaults of the platform parts (AdditionalClassPartsProvider.None
// and PlatformDependentDeclarationFilter.All) under a minified name.
package platform

object Defaults {
    /** No parts added to built-in classes. */
    @JvmField
    val NO_PARTS: ClassPartsProvider = object : ClassPartsProvider {}

    /** Every declaration allowed. */
    @JvmField
    val ALLOW_ALL: DeclarationFilter = object : DeclarationFilter {}
}
