/*
 * Receives an activity result and routes it back to CreateGifActivity, with the branch chosen by
 * the startupCheck value given at construction.
 */
package app.gifmaker.misc

import activityresult.ResultCallback
import activityresult.ResultData
import android.app.Activity.RESULT_OK
import com.galdafen.droid.gifmaker.creategif.CreateGifActivity

// startupCheck 0 handles the startup result; any other value only clears the pending flag
class CreateGifResultHandler(val activity: CreateGifActivity, val startupCheck: Int) : ResultCallback<ResultData> {
    override fun onResult(result: ResultData) {
        if (startupCheck == 0) {
            // A successful startup result reruns the activity's startup checks; any other result
            // code finishes the activity.
            if (result.resultCode == RESULT_OK) {
                activity.runStartupChecks()
            } else {
                activity.finish()
            }
        } else {
            activity.resultPending = false
        }
    }
}
