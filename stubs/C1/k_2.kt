// Stand-in for a minified action of the app's own that the shrinker merged into this package, run
// by its [kind]: kind 19 is the create screen's "create" item of its bottom navigation: it has a
// camera app record a video for the activity [target], whose result comes back to the activity
// under request code 100 (the recorded video goes on to the editor from there).
package C1

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore

class k_2(private val kind: Int, private val target: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            19 -> {
                val activity = target as Activity
                val takeVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                // Without a camera app to handle the intent, the tap does nothing.
                if (takeVideoIntent.resolveActivity(activity.packageManager) != null) {
                    @Suppress("DEPRECATION")
                    activity.startActivityForResult(takeVideoIntent, 100)
                }
            }
            else -> throw IllegalArgumentException("Unknown action $kind")
        }
    }
}
