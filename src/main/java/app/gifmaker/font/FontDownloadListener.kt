package app.gifmaker.font

import android.widget.Toast
import app.dialog.ProgressDialog
import app.fonts.ChoiceItem
import com.galdafen.droid.gifmaker.R
import requests.DownloadListener

/**
 * Hears the end of a server font's download in the font picker; [kind] tells which: 15, the font
 * [item] picked in [fragment], whose progress [dialog] shows. A finished font is applied and
 * selected; a failed one closes the dialog and says so.
 */
class FontDownloadListener(
    val fragment: FontPickerFragment,
    val item: ChoiceItem,
    val dialog: ProgressDialog,
    val kind: Int,
) : DownloadListener {

    override fun onDownloadComplete() {
        when (kind) {
            15 -> {
                dialog.dismiss()
                fragment.subscription = null
                // The picker may have left the screen while the font was downloading.
                val context = fragment.context ?: return
                val font = item.createResource(context) ?: return
                fragment.applyFont(font)
                fragment.selectFont(item)
            }
            else -> throw IllegalArgumentException("Unknown download kind $kind")
        }
    }

    override fun onError(error: Throwable) {
        dialog.dismiss()
        fragment.subscription = null
        val context = fragment.context ?: return
        Toast.makeText(context, R.string.unknown_error, Toast.LENGTH_SHORT).show()
    }
}
