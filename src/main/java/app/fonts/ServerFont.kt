/*
 * Describes a downloadable font as a choice item: the thumbnail URL is its payload, the font id is
 * its identity, and its local copy is expected at a file named by the id inside a folder for that
 * id.
 */
package app.fonts

import android.content.Context
import appcontext.AppContextHolder
import com.galdafen.droid.gifmaker.application.MyApplication
import app.gifmaker.font.Font
import java.io.File

class ServerFont(@JvmField val name: String, val fontId: String, val fontDownloadUrl: String, val fontThumbUrl: String) : ChoiceItem() {
    override fun getName(): String {
        return this.name
    }

    override fun getPayload(): Any? {
        return this.fontThumbUrl
    }

    override fun isSameModel(other: ChoiceItem): Boolean {
        return other is ServerFont && other.fontId == this.fontId
    }

    /**
     * Returns null until the font has been downloaded to that location, so callers must handle a
     * missing font.
     */
    override fun createResource(context: Context): Font? {
        val fontFile = File(getFontDirectory(), fontId)
        return if (fontFile.exists()) {
            Font(fontFile.absolutePath, 1, null)
        } else {
            null
        }
    }

    override fun matches(font: Font): Boolean {
        return font.filePath == File(getFontDirectory(), fontId).absolutePath
    }

    /**
     * Creates any missing folder of AppData/Fonts/ServerFonts/<fontId> as a side effect; matches
     * and createResource both call it, so even a lookup creates folders.
     */
    fun getFontDirectory(): File {
        val fontId = this.fontId
        val application = MyApplication.instance
        val context = AppContextHolder.getContext()

        val appDir = File(context.getExternalFilesDir(null), "AppData")
        if (!appDir.exists()) {
            appDir.mkdirs()
        }

        val fontsDir = File(appDir, "Fonts")
        if (!fontsDir.exists()) {
            fontsDir.mkdirs()
        }

        val serverFontsDir = File(fontsDir, "ServerFonts")
        if (!serverFontsDir.exists()) {
            serverFontsDir.mkdirs()
        }

        val fontDir = File(serverFontsDir, fontId)
        if (!fontDir.exists()) {
            fontDir.mkdirs()
        }

        return fontDir
    }
}
