package prompts

import android.app.Activity

/**
 * Drives a prompt shown as its own activity: the result code it ends with (0 until an answer sets
 * it) and the activity to finish.
 */
class PromptController(val activity: Activity) {
    var resultCode: Int = 0
}
