// Stand-in for the consent SDK's OnConsentFormDismissedListener under a minified name.
package callbacks

import app.tasks3.FormError

fun interface ConsentCallback {
    fun onConsentFormDismissed(error: FormError?)
}
