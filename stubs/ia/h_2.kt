// Stand-in for a minified class loading helper of Kotlin's reflection: loads a class by binary name
// without initialising it; null when the loader has no such class.
package ia

object h_2 {
    @JvmStatic
    fun D(loader: ClassLoader, name: String): Class<*>? =
        try {
            Class.forName(name, false, loader)
        } catch (e: ClassNotFoundException) {
            null
        }
}
