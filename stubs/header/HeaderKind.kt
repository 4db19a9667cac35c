// Stand-in for Kotlin reflection's class header kind (KotlinClassHeader.Kind) under another name:
// the "k" value of kotlin.Metadata.
package header

enum class HeaderKind(val id: Int) {
    UNKNOWN(0),
    CLASS(1),
    FILE_FACADE(2),
    SYNTHETIC_CLASS(3),
    MULTIFILE_CLASS(4),
    MULTIFILE_CLASS_PART(5);

    companion object {
        @JvmStatic
        fun getById(id: Int): HeaderKind = values().firstOrNull { it.id == id } ?: UNKNOWN
    }
}
