// Stand-in for Kotlin reflection's dotted qualified name (name.FqName) under another name.
package names

/**
 * A dotted name. shortName and pathSegments here throw on a segment starting with '<', where
 * Kotlin gives a special name instead.
 */
class FqName(private val fqName: String) {
    fun asString(): String = fqName

    fun isRoot(): Boolean = fqName.isEmpty()

    fun child(name: Name): FqName = FqName(if (isRoot()) name.asString() else fqName + "." + name.asString())

    fun parent(): FqName {
        check(!isRoot()) { "root has no parent" }
        val dot = fqName.lastIndexOf('.')
        return if (dot < 0) ROOT else FqName(fqName.substring(0, dot))
    }

    fun shortName(): Name = Name.identifier(fqName.substringAfterLast('.'))

    fun pathSegments(): List<Name> = if (isRoot()) emptyList() else fqName.split('.').map { Name.identifier(it) }

    fun startsWith(other: FqName): Boolean =
        other.isRoot() || fqName == other.fqName || fqName.startsWith(other.fqName + ".")

    override fun equals(other: Any?): Boolean = other is FqName && other.fqName == fqName
    override fun hashCode(): Int = fqName.hashCode()
    override fun toString(): String = fqName

    companion object {
        @JvmField
        val ROOT = FqName("")
    }
}
