// Stand-in for the ads SDK's minified overlay controller (not served here): the activity showing
// the overlay, and whether closing the overlay finishes it.
package overlay

import android.app.Activity

class OverlayController(@JvmField val activity: Activity, @JvmField val finishOnClose: Boolean)
