// Stand-in for a native library loader (relinker's system loader) under a minified name.
package nativeload

class NativeLibraryLoader(private val kind: Int) {
    fun loadLibrary(name: String) = System.loadLibrary(name)

    fun loadPath(path: String) = System.load(path)
}
