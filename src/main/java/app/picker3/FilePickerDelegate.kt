/*
 * Shows a non-cancelable dialog of frame-count limits whose selection goes to a
 * DialogClickListener with the URI and callback, and, as a PickerCallback, hands picked URIs to
 * the host activity's media processor.
 */
package app.picker3

import android.net.Uri
import wellevex.ui.EditController
import app.ui.sheet.DialogClickListener
import app.ui2.BaseLocaleActivity
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.filePicker.FilePickerActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class FilePickerDelegate(private val context: BaseLocaleActivity) : PickerCallback {
    fun showMaxItemDialog(uri: Uri, calBack: PickerCallback) {
        // Labels keep the order of maxItemOptions, so row 3 reads "20 " followed by the frames
        // string.
        val items =
            maxItemOptions.indices.map { "${maxItemOptions[it].toString()} " + context.getString(
                R.string.frames
            ) }
                .toTypedArray()
        val builder =
            MaterialAlertDialogBuilder(context, R.style.CustomMaterialAlertDialogTheme)
                .setTitle(context.getString(R.string.label_max_frame))
        builder.setItems(items, DialogClickListener(2, uri, calBack))
        builder.setNegativeButton(R.string.cancel, EditController(10)).setCancelable(false).show()
    }

    override fun onUrisPicked(uris: ArrayList<Uri>)      {
       // Throws ClassCastException unless the delegate was built with a FilePickerActivity.
       val activity  = context as FilePickerActivity

            activity.mediaProcessor.processPhotos(uris, activity.pickerViewModel.frameFolderPath, activity.pickerViewModel.maxFrame)
    }

    companion object {
        @JvmField
        val maxItemOptions = arrayOf(5,10,15,20,30,40,50)
    }
}
