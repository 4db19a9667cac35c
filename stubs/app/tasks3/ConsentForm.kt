// Stand-in for the consent SDK's ConsentForm (not served here): a loaded form shown over an activity,
// after which the dismiss callback gets its error, or null.
package app.tasks3

import android.app.Activity
import callbacks.CallbackAdapter

class ConsentForm {
    /** No form content is ever loaded here, so showing it ends at once with no error. */
    fun show(activity: Activity, listener: CallbackAdapter) {
        listener.onResult(null)
    }
}
