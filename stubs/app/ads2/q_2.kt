// Stand-in for the ads SDK's client singleton (com.google.android.gms.internal.ads, not served
// here) under the minified name the app gives it: [e] is the one instance, [c] its flag reader. A
// flag reads its override from the "google_ads_flags" preferences once [FlagReader.init] has a
// context, else its default.
package app.ads2

import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.internal.ads.W7

class q_2 private constructor() {
    @JvmField
    val c = FlagReader()

    class FlagReader {
        @Volatile
        private var prefs: SharedPreferences? = null

        fun init(context: Context) {
            if (prefs == null) {
                prefs = context.applicationContext.getSharedPreferences("google_ads_flags", Context.MODE_PRIVATE)
            }
        }

        /** The value of [flag]: the stored override when there is one of the flag's type, else its default. */
        fun a(flag: W7): Any {
            val stored = prefs?.all?.get(flag.key) ?: return flag.defaultValue
            return if (stored::class == flag.defaultValue::class) stored else flag.defaultValue
        }
    }

    companion object {
        @JvmField
        val e = q_2()
    }
}
