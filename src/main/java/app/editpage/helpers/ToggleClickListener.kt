/*
 * Click handler with two modes. With plus true it flips the activity's audioEnabled flag, then
 * refreshes the mute toggle so the control reflects the new state. Otherwise it shows an "upgrade
 * available" dialog.
 */
package app.editpage.helpers

import android.view.View
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.editPage.EditActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ToggleClickListener(private val plus: Boolean, private val activity: EditActivity) : View.OnClickListener  {
    override fun onClick(view: View?) {
        if (plus) {
            activity.data.audioEnabled = !activity.data.audioEnabled
            EditActivity.updateMuteToggle(activity)
        } else {
            val alert = MaterialAlertDialogBuilder(activity)
            alert.setTitle(R.string.upgrade_available)
            alert.setMessage(R.string.upgrade_to_use_features)
            // The empty handler lets OK simply close the dialog.
            alert.setPositiveButton(R.string.ok) { _, _ -> }
            alert.show()
        }
    }
}
