// Stand-in for the consent SDK's minified adapter from a form's outcome to the dismissal listener.
package callbacks

import app.tasks3.FormError

class CallbackAdapter(private val callback: ConsentCallback) {
    fun onResult(error: FormError?) = callback.onConsentFormDismissed(error)
}
