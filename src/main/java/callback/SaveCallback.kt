package callback

import android.net.Uri

/** Told where a saved file went in the shared media store, or null when saving failed. */
fun interface SaveCallback {
    fun onSaved(uri: Uri?)
}
