// Stand-in for a native library installer (relinker's APK installer) under a minified name, as the
// loader set holds it.
package nativeinstall

class NativeLibraryInstaller(@JvmField val kind: Int)
