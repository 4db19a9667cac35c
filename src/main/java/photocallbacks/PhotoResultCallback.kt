package photocallbacks

import android.net.Uri
import app.picker3.PickerCallback
import com.galdafen.droid.gifmaker.creategif.CreateGifActivity

/**
 * Gets the photos chosen through the frame-count dialog of the create screen and turns them into
 * frames with the screen's media picker. [kind] is the caller's dispatch code.
 */
class PhotoResultCallback(val kind: Int, private val activity: CreateGifActivity) : PickerCallback {
    override fun onUrisPicked(uris: ArrayList<Uri>) {
        activity.mediaPicker.processPhotos(uris, null, null)
    }
}
