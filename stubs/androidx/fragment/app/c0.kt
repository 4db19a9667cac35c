// Stand-in for the minified merged activity-result contract androidx.fragment.app.c0: kind 8 opens the
// onboarding screen (its input is Unit), kind 9 opens the subscription screen with the
// SubscriptionInput it is given (under "extra_data"), and every kind starts an Intent it is given
// for a result (androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult).
package androidx.fragment.app

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

class c0(private val kind: Int) : ActivityResultContract<Any, ActivityResult>() {
    private val forResult = ActivityResultContracts.StartActivityForResult()

    override fun createIntent(context: Context, input: Any): Intent = when {
        input is Intent -> forResult.createIntent(context, input)
        kind == 8 -> Intent().setClassName(context, "com.galdafen.droid.gifmaker.onboard.OnBoardingActivity")
        kind == 9 && input is Parcelable ->
            Intent().setClassName(context, "com.galdafen.droid.gifmaker.subscription.SubscriptionActivity")
                .putExtra("extra_data", input)
        else -> throw IllegalArgumentException("Contract $kind cannot start $input")
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
        forResult.parseResult(resultCode, intent)
}
