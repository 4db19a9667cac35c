// Stand-in for Play Core's AppUpdateOptions (com.google.android.play.core.appupdate, not served
// here) under a minified name: which kind of in-app update flow is asked for (0 flexible,
// 1 immediate).
package app.util

class UpdateOptions private constructor(val appUpdateType: Int) {
    companion object {
        @JvmStatic
        fun of(appUpdateType: Int): UpdateOptions = UpdateOptions(appUpdateType)
    }
}
