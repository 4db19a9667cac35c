package app.media6

import app.crash.CrashReporter
import app.gifmaker.font.FontPickerFragment
import com.galdafen.droid.serverfont.textmodels.ServerTextFontRoot

/**
 * Hears the end of the font picker's server font load: the fonts are shown as their own pages, or
 * the failure is logged and the picker tries again when the network comes back.
 */
class ErrorListener(private val fragment: FontPickerFragment) {

    fun onFontsLoaded(root: ServerTextFontRoot) {
        fragment.serverFontLoaded = true
        fragment.parseServerFonts(root)
        // Pages are rebuilt only while the picker shows its views.
        if (fragment.view != null) fragment.setupTabs()
    }

    fun onError(error: Throwable) {
        CrashReporter.logError("Failed to load the server fonts", "bcl_server_fonts", error)
    }
}
