package wellevex.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dialog.ProgressDialog
import app.state.CancelFlag
import com.galdafen.droid.gifmaker.aiGifGenerator.AiGifResultActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Click handler of the AI result screen's views; the action code picks the behaviour: 0 closes the
 * screen, 1 makes the GIF from the result frames and saves it, 2 hands the frames on to the editor
 * through the screen's dispatcher, 3 opens the report dialog for the prompt, style and keywords.
 */
class ResultClickListener(
    val activity: AiGifResultActivity,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> activity.finish()
            1 -> {
                // A tap while a GIF is being made starts no second one.
                if (activity.isProcessing) return
                activity.isProcessing = true
                val cancelled = CancelFlag()
                val dialog = ProgressDialog(activity, null)
                dialog.show()
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    GifCreationTask(activity, cancelled, dialog).run(this)
                    withContext(Dispatchers.Main) { activity.isProcessing = false }
                }
            }
            2 -> activity.dispatcher.processFrames()
            3 -> ReportReasonDialog(activity, activity.caption, activity.keyword?.name, activity.keywordList).show()
            else -> throw IllegalArgumentException("Unknown action $action")
        }
    }
}
