// Stand-in for the consent SDK's minified form-loaded listener: shows the loaded form over the
// activity, reporting its dismissal to the listener.
package actions

import android.app.Activity
import app.tasks3.ConsentForm
import callbacks.CallbackAdapter

class ShowFormAction(private val kind: Int, private val activity: Activity, private val listener: CallbackAdapter) {
    fun onFormLoaded(form: ConsentForm) = form.show(activity, listener)
}
