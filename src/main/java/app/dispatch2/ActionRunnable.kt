package app.dispatch2

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import app.dialog.ProgressDialog
import com.galdafen.droid.gifmaker.R

/**
 * A screen action posted to the UI thread, picked by [kind]: 24 hides the keyboard of the screen
 * in [dialog] from the window of the view in [activity] (the AI GIF screen once a history card
 * has filled it in); 25 ends a failed GIF making, closing its progress [dialog] and telling the
 * user on [activity].
 */
class ActionRunnable(
    private val kind: Int,
    private val dialog: Any?,
    private val activity: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            24 -> {
                val screen = dialog as Activity
                val view = activity as View
                screen.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
            }

            25 -> {
                (dialog as ProgressDialog).dismiss()
                val screen = activity as Activity
                if (!screen.isFinishing) {
                    Toast.makeText(screen, R.string.something_went_wrong_please_try_again, Toast.LENGTH_SHORT).show()
                }
            }

            else -> throw IllegalArgumentException("Unknown action $kind")
        }
    }
}
