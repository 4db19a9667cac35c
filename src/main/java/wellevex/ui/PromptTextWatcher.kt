/*
 * Acts only after the text has changed. Action 0 refreshes the generator screen's action and
 * generate buttons. Any other action treats `target` as a `QueryHandler`: it cancels the pending
 * query, then submits the current text, or null when the editable is null.
 */
package wellevex.ui

import android.text.Editable
import android.text.TextWatcher
import com.galdafen.droid.gifmaker.aiGifGenerator.AiGifGeneratorActivity
import app.melrivia.QueryHandler

class PromptTextWatcher(
    val action: Int,
    val target: Any
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        when (action) {
            0 -> {
                val activity = target as AiGifGeneratorActivity
                activity.updateActionButton()
                activity.updateGenerateButton()
            }

            else -> {
                val queryHandler = target as QueryHandler
                queryHandler.cancelPendingQuery()
                queryHandler.submitQuery(s?.toString())
            }
        }
    }
}
