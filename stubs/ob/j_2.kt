// Stand-in for the Mobile Ads SDK's shared utilities (com.google.android.gms.internal.ads, not
// served here) under the minified name the app gives them: [C] is the one instance, [c] the
// main-thread handler the SDK's callbacks are posted on.
package ob

import android.os.Handler
import android.os.Looper

class j_2 private constructor() {
    @JvmField
    val c: Handler = Handler(Looper.getMainLooper())

    companion object {
        @JvmField
        val C = j_2()
    }
}
