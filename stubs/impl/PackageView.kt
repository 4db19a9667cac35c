// Stand-in for Kotlin reflection's package view (LazyPackageViewDescriptorImpl) as the reflected
// classes see it, under another name: the fragments of one package, found lazily.
package impl

import kotlin.reflect.KProperty
import names.FqName

class PackageView(val fqName: FqName, val fragmentsValue: Lazy<List<Any?>>) {
    val fragments: List<Any?> by fragmentsValue

    companion object {
        /** The delegated properties, as the compiler lists them for property references. */
        @JvmField
        val PROPERTIES: Array<KProperty<*>> = arrayOf(PackageView::fragments)
    }
}
