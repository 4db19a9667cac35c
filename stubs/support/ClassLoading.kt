// Stand-in for Kotlin reflection's tryLoadClass helper under a minified name.
package support

object ClassLoading {
    /** The class named [name], or null when [loader] cannot load it. */
    @JvmStatic
    fun tryLoadClass(loader: ClassLoader, name: String): Class<*>? = try {
        Class.forName(name, false, loader)
    } catch (e: ClassNotFoundException) {
        null
    }
}
