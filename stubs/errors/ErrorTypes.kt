// Stand-in for Kotlin reflection's error-type utilities (types.error.ErrorUtils) under another name:
// a declaration is an error when it stands for a class that could not be resolved.
package errors

import descriptors.DeclarationDescriptor

object ErrorTypes {
    /** Names of unresolved declarations start with this prefix. */
    const val ERROR_PREFIX = "<ERROR"

    @JvmStatic
    fun isError(descriptor: DeclarationDescriptor?): Boolean =
        descriptor != null && descriptor.name.isSpecial && descriptor.name.asString().startsWith(ERROR_PREFIX)
}
