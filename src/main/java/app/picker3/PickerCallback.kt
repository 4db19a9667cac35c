package app.picker3

import android.net.Uri

/**
 * Told the uris chosen through a picking dialog, e.g. one photo repeated as many times as the
 * frame count picked for it.
 */
interface PickerCallback {
    fun onUrisPicked(uris: ArrayList<Uri>)
}
