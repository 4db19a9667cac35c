// Stand-in for Kotlin reflection's qualified-name utilities (fqNameUtil.kt) under another name.
package fqnames

import names.FqName

object FqNameUtils {
    /** What is left of [fqName] after [prefix]: "a.b.c" after "a" is "b.c"; equal names leave the root. */
    @JvmStatic
    fun tail(prefix: FqName, fqName: FqName): FqName = when {
        !fqName.startsWith(prefix) || prefix.isRoot() -> fqName
        fqName == prefix -> FqName.ROOT
        else -> FqName(fqName.asString().substring(prefix.asString().length + 1))
    }
}
