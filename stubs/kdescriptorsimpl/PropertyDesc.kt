// Stand-in for Kotlin reflection's PropertyDescriptor under a minified name.
package kdescriptorsimpl

interface PropertyDesc {
    val name: String
    val isVar: Boolean

    /** The extension receiver, or null for a property that is no extension. */
    val extensionReceiverParameter: Any?

    /** The dispatch receiver (the owning class), or null for a top-level property. */
    val dispatchReceiverParameter: Any?
}
