package app.adjust

import android.view.View
import textdrawable.TextAlignment

/**
 * Click on one of the three alignment buttons of [owner]: index 0 aligns the text to the start,
 * 1 centres it, 2 aligns it to the end; the buttons then show the new alignment.
 */
class OptionClickListener(private val owner: AlignFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val alignment = when (index) {
            0 -> TextAlignment.START
            1 -> TextAlignment.CENTER
            else -> TextAlignment.END
        }
        // Without a text editor above the page there is no text to align.
        val editor = owner.listener ?: return
        editor.setAlignment(alignment)
        owner.applyState()
    }
}
