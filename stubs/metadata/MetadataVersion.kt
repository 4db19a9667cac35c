// Stand-in for Kotlin reflection's JVM metadata version (JvmMetadataVersion) under another name.
package metadata

class MetadataVersion(val numbers: IntArray, val isStrictSemantics: Boolean) {
    val major: Int get() = numbers.getOrElse(0) { -1 }
    val minor: Int get() = numbers.getOrElse(1) { -1 }
    val patch: Int get() = numbers.getOrElse(2) { -1 }

    /**
     * Compatible when this version is not newer than one minor step past [current] (strict
     * versions: not newer than [current]); major version 1 needs minor 4 at least.
     */
    fun isCompatibleWith(current: MetadataVersion): Boolean {
        if (major == 1 && minor == 0) return false
        val limit = if (isStrictSemantics) current else current.next()
        if (major != limit.major) return major < limit.major && (major > 1 || (major == 1 && minor >= 4))
        return minor <= limit.minor
    }

    private fun next(): MetadataVersion =
        if (major == 1 && minor == 9) MetadataVersion(intArrayOf(2, 0, 0), false)
        else MetadataVersion(intArrayOf(major, minor + 1, 0), false)

    override fun toString(): String = numbers.joinToString(".")

    companion object {
        @JvmField
        val CURRENT = MetadataVersion(intArrayOf(KotlinVersion.CURRENT.major, KotlinVersion.CURRENT.minor, 0), false)
    }
}
