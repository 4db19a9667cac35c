// Stand-in for a native library installer (relinker's APK installer) under a minified name: copies a
// library out of the APK's lib/<abi>/ folder.
package nativeinstall

import android.content.Context
import android.os.Build
import java.io.File
import java.util.zip.ZipFile

class NativeLibraryInstaller(private val kind: Int) {
    fun installLibrary(context: Context, mappedName: String, destination: File): Boolean {
        ZipFile(context.applicationInfo.sourceDir).use { apk ->
            for (abi in Build.SUPPORTED_ABIS) {
                val entry = apk.getEntry("lib/$abi/$mappedName") ?: continue
                apk.getInputStream(entry).use { input -> destination.outputStream().use { input.copyTo(it) } }
                destination.setReadable(true, false)
                return true
            }
        }
        return false
    }
}
