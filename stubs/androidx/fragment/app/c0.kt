// Stand-in for the minified merged activity-result contract androidx.fragment.app.c0: kind 8 opens the
// onboarding screen (its input is Unit), every other kind starts the Intent it is given for a result
// (androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult).
package androidx.fragment.app

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

class c0(private val kind: Int) : ActivityResultContract<Any, ActivityResult>() {
    private val forResult = ActivityResultContracts.StartActivityForResult()

    override fun createIntent(context: Context, input: Any): Intent =
        if (kind == 8 && input !is Intent) {
            Intent().setClassName(context, "com.galdafen.droid.gifmaker.onboard.OnBoardingActivity")
        } else {
            forResult.createIntent(context, input as Intent)
        }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
        forResult.parseResult(resultCode, intent)
}
