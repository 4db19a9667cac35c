// Stand-in for a native library loader (relinker's system loader) under a minified name, as the
// loader set holds it.
package nativeload

class NativeLibraryLoader(@JvmField val kind: Int)
