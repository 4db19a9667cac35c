/*
 * Handles the settings dialog's buttons. Id 0 only dismisses the dialog. Any other id copies the
 * current settings and sets the size cap according to the fragment's type. It then asks the edit
 * activity's share sheet to share with that copy before it dismisses.
 */
package app.gifmaker.share

import android.view.View
import app.export.ShareSettingsData
import com.galdafen.droid.gifmaker.editPage.EditActivity

class ShareButtonClickListener(val shareSettingsFragment: ShareSettingsFragment, val id: Int ): View.OnClickListener{
    /*
    id = 0 -> close
    other id -> apply the settings and share
    * */

    override fun onClick(v: View?) {
        when(id){
            0->{
                with(shareSettingsFragment){
                    with(listener){
                        this?.let{
                            shareSettingsFragment.shareOption
                        }
                    }
                    dismiss()
                }
            }
            else->{
                with(shareSettingsFragment){
                    val data = currentSettingsData
                    // Builds a new object, so the size change below leaves currentSettingsData
                    // unchanged.
                    val shareSettingsData = ShareSettingsData(
                        data.exportFormat, data.repeat, data.exportQuality, data.isDitherEnabled, data.maxFileSizeInMB
                    )
                    // type 1: adjust to the selected maximum file size
                    if (type == 1){
                        // A null selectedSize leaves the cap null, just as other types do.
                        shareSettingsData.maxFileSizeInMB = selectedSize?.value
                    }else{
                        shareSettingsData.maxFileSizeInMB = null
                    }
                    with(listener){
                        this?.let{
                            val shareOption = shareSettingsFragment.shareOption
                            // The listener must be an EditActivity, or this cast throws.
                            val editActivity = it as EditActivity
                            with(editActivity){
                                shareBottomSheet.share(editActivity.data.audioEnabled, shareSettingsData, shareOption)
                            }
                        }
                    }
                    // Dismisses even when the listener is null and nothing was shared.
                    dismiss()
                }
            }
        }
    }
}
