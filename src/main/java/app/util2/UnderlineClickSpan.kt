/*
 * A clickable text span that passes clicks to a callback and sets underlining from a flag after
 * the default styling has been applied.
 */
package app.util2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class UnderlineClickSpan(
    private val isUnderlined: Boolean,
    private val callback: (View) -> Unit
) : ClickableSpan() {

    override fun onClick(widget: View) {
        callback(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = isUnderlined
    }
}
