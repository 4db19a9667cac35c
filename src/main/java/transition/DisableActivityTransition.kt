package transition

import android.app.Activity
import android.os.Build
import androidx.annotation.RequiresApi

/** Runs the activity's finish without an animation (API 34 and later). */
@RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
fun Activity.disableActivityTransition() {
    overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0)
}
