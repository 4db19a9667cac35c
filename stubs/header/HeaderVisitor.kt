// Stand-in for Kotlin reflection's class header reader (ReadKotlinClassHeaderAnnotationVisitor)
// under another name: the values read from a class's kotlin.Metadata annotation.
package header

import names.ClassId

class HeaderVisitor {
    var kind: HeaderKind? = null
    var versionArray: IntArray? = null
    var data: Array<String>? = null
    var incompatibleData: Array<String>? = null
    var strings: Array<String>? = null
    var extraString: String? = null
    var extraInt: Int = 0
    var packageName: String? = null
    var extraStrings: Array<String>? = null

    /** Stores one argument of kotlin.Metadata by its short name. */
    fun readMetadataArgument(name: String, value: Any?) {
        when (name) {
            "k" -> if (value is Int) kind = HeaderKind.getById(value)
            "mv" -> if (value is IntArray) versionArray = value
            "xs" -> if (value is String) extraString = value.ifEmpty { null }
            "xi" -> if (value is Int) extraInt = value
            "pn" -> if (value is String) packageName = value.ifEmpty { null }
            "d1" -> data = stringArray(value)
            "d2" -> strings = stringArray(value)
        }
    }

    companion object {
        /** When set, the old per-kind annotations are not looked at. */
        @JvmField
        var skipKindLookup: Boolean = false

        /** The kind told by the old per-kind annotations that predate kotlin.Metadata's "k". */
        @JvmField
        val kindByClassId: Map<ClassId, HeaderKind> = mapOf(
            ClassId("kotlin.jvm.internal", "KotlinClass") to HeaderKind.CLASS,
            ClassId("kotlin.jvm.internal", "KotlinFileFacade") to HeaderKind.FILE_FACADE,
            ClassId("kotlin.jvm.internal", "KotlinMultifileClass") to HeaderKind.MULTIFILE_CLASS,
            ClassId("kotlin.jvm.internal", "KotlinMultifileClassPart") to HeaderKind.MULTIFILE_CLASS_PART,
            ClassId("kotlin.jvm.internal", "KotlinSyntheticClass") to HeaderKind.SYNTHETIC_CLASS
        )

        @JvmStatic
        fun stringArray(value: Any?): Array<String>? =
            (value as? Array<*>)?.map { it as String }?.toTypedArray()
    }
}
