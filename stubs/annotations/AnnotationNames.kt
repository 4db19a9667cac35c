// Stand-in for Kotlin reflection's JVM annotation names (JvmAnnotationNames) under another name.
package annotations

import names.FqName

object AnnotationNames {
    @JvmField
    val METADATA = FqName("kotlin.Metadata")

    /** The annotation carrying serialized IR next to the metadata. */
    @JvmField
    val EXTRA_METADATA = FqName("kotlin.jvm.internal.SerializedIr")
}
