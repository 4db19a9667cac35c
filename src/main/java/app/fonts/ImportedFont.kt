/*
 * Represents a user-imported font as a selectable choice whose font file lives in app-specific
 * external storage; that one path is used both to build the Font and to recognise it again.
 */
package app.fonts

import android.content.Context
import appcontext.AppContextHolder
import com.galdafen.droid.gifmaker.application.MyApplication
import app.gifmaker.font.Font
import java.io.File

class ImportedFont(@JvmField val name: String) : ChoiceItem() {
    override fun getName(): String {
        return this.name
    }

    override fun getPayload(): Any? {
        return null
    }

    /**
     * Two imported fonts count as the same entry when their names match, because the name alone
     * decides the file path.
     */
    override fun isSameModel(other: ChoiceItem): Boolean {
        return other is ImportedFont && other.name == this.name
    }

    /**
     * Type 1 marks a file-based font; the path is passed even if no file exists there yet.
     */
    override fun createResource(context: Context): Font {
        return Font(getFontFile().absolutePath, 1, null)
    }

    override fun matches(font: Font): Boolean {
        return font.filePath == getFontFile().absolutePath
    }

    /**
     * Creates each missing folder of AppData/Fonts/ImportedFonts/<name> on every call and returns
     * a file with the font's name inside it, e.g. name "a.ttf" gives
     * .../ImportedFonts/a.ttf/a.ttf; the file itself is neither created nor checked.
     */
    fun getFontFile(): File {
        val fontName = this.name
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

        val importedFontsDir = File(fontsDir, "ImportedFonts")
        if (!importedFontsDir.exists()) {
            importedFontsDir.mkdirs()
        }

        val fontDir = File(importedFontsDir, fontName)
        if (!fontDir.exists()) {
            fontDir.mkdirs()
        }

        return File(fontDir, fontName)
    }
}
