package app.dispatch3

import android.widget.Toast
import app.dialog.ProgressDialog
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.aiGifGenerator.AiGifGeneratorActivity

/**
 * Takes a failed moderation check or generation of [text] on the generator screen ([kind] is the
 * role it was made for): closes [progressDialog] and tells the user to try again.
 */
class FailureCallback(
    val text: String?,
    val activity: AiGifGeneratorActivity,
    val progressDialog: ProgressDialog,
    val kind: Int,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        progressDialog.dismiss()
        android.util.Log.w("FailureCallback", "Prompt check or generation failed", error)
        if (activity.isFinishing || activity.isDestroyed) return
        Toast.makeText(activity, R.string.something_went_wrong_please_try_again, Toast.LENGTH_SHORT).show()
    }
}
