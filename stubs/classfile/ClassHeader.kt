// Stand-in for Kotlin reflection's class header (KotlinClassHeader) under another name: what a
// class's kotlin.Metadata annotation says.
package classfile

import header.HeaderKind
import metadata.MetadataVersion

class ClassHeader(
    val kind: HeaderKind,
    val metadataVersion: MetadataVersion,
    val data: Array<String>?,
    val incompatibleData: Array<String>?,
    val strings: Array<String>?,
    val extraString: String?,
    val extraInt: Int,
) {
    /** The facade class name of a multifile part, kept in the extra string. */
    val multifileClassName: String?
        get() = if (kind == HeaderKind.MULTIFILE_CLASS_PART) extraString else null

    override fun toString(): String = "$kind version=$metadataVersion"
}
