/*
 * Observer callback on a SearchBinding. Type 0 clears the search text; other types read the
 * argument as the search-activated flag.
 */
package app.search

import app.util.AppUtils
import databinding.SearchBinding
import runtime.LambdaBase

class SearchStateObserver(
    val owner: SearchBinding,
    val type: Int
) : LambdaBase(1), Function1<Any?, Any?> {
    override fun invoke(args: Any?): Any? = when (type) {
        0 -> {
            owner.searchEditText.setText(null)
        }
        else -> {
            // Activation plays the transition to its end and shows the keyboard. Deactivation
            // snaps progress to 0, clears the text and hides the keyboard.
            if (args as Boolean) {
                owner.motionLayout.transitionToEnd()
            } else {
                owner.motionLayout.setProgress(0.0f)
            }
            if (!args) {
                owner.searchEditText.setText(null)
            }
            AppUtils.setKeyboardVisible(owner.searchEditText, args)
        }
    }
}
