// Stand-in for the consent SDK's FormError (com.google.android.ump, not served here): why a consent
// form could not be loaded or shown.
package app.tasks3

class FormError(@JvmField val errorCode: Int, @JvmField val message: String)
