// Stand-in for Kotlin reflection's declaration with a source element (DeclarationDescriptorWithSource)
// under another name.
package impl

interface SourcedDeclaration {
    /** Where the declaration comes from (a class file, a Java element), or null when unknown. */
    fun source(): Any?
}
