// Stand-in for Kotlin reflection's JvmMetadataVersion under a minified name.
package kmetadata

data class MetadataVersion(val major: Int, val minor: Int, val patch: Int) {
    override fun toString(): String = "$major.$minor.$patch"
}
