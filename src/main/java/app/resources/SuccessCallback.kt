package app.resources

import app.dialog.ProgressDialog
import app.gif.ui.ActionLambda
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.aiGifGenerator.AiGifGeneratorActivity

/**
 * Takes the moderation answer for [text] on the generator screen ([kind] is the role it was made
 * for): closes [progressDialog], then refuses a flagged prompt or goes on to generate.
 */
class SuccessCallback(
    val progressDialog: ProgressDialog,
    val activity: AiGifGeneratorActivity,
    val text: String?,
    val kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(flagged: Boolean) {
        progressDialog.dismiss()
        if (activity.isFinishing || activity.isDestroyed) return
        if (flagged) {
            androidx.appcompat.app.AlertDialog.Builder(activity).apply {
                setTitle(R.string.inappropriate_prompt)
                setPositiveButton(activity.getString(R.string.ok_button)) { dialog, _ ->
                    dialog.dismiss()
                }
                show()
            }
        } else {
            ActionLambda(2, activity).invoke(true)
        }
    }
}
