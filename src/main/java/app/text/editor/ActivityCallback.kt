package app.text.editor

import android.app.Activity
import android.graphics.Typeface
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.fonts.ImportedFont
import app.gifmaker.font.FontPickerFragment

/**
 * Takes the result of an activity started from the text editor; [kind] picks the screen [target]:
 * 27: the font picker's font import: the chosen file is copied into the imported fonts, listed
 *     on the imported page and given to the text. A file that is no font is dropped again.
 */
class ActivityCallback(val kind: Int, val target: Any) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            27 -> {
                val uri = result.data?.data
                if (result.resultCode == Activity.RESULT_OK && uri != null) importFont(target as FontPickerFragment, uri)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }

    private fun importFont(fragment: FontPickerFragment, uri: Uri) {
        val context = fragment.requireContext()
        val name = displayName(fragment, uri) ?: return
        val font = ImportedFont(name)
        val file = font.getFontFile()
        val temp = File(file.parent, ".${file.name}")
        val copied = context.contentResolver.openInputStream(uri)?.use { input ->
            temp.outputStream().use { input.copyTo(it) }
            true
        } ?: false
        // Typeface.createFromFile throws for a file it can not read as a font.
        val isFont = copied && runCatching { Typeface.createFromFile(temp) }.isSuccess
        if (!isFont) {
            temp.delete()
            return
        }
        temp.copyTo(file, overwrite = true)
        temp.delete()
        val fonts = fragment.importedCategory.getFonts()
        val item = fonts.firstOrNull { it.isSameModel(font) } ?: font.also { fonts.add(it) }
        fragment.setupTabs()
        item.createResource(context)?.let { fragment.applyFont(it) }
        fragment.selectFont(item)
    }

    /** The file name the provider gives for [uri], or its last path segment. */
    private fun displayName(fragment: FontPickerFragment, uri: Uri): String? {
        fragment.requireContext().contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { cursor -> if (cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getString(0) }
        return uri.lastPathSegment?.substringAfterLast('/')
    }
}
