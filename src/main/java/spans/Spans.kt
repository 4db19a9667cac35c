package spans

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Appends [text] as a link that runs [onClick] when tapped; [underline] says whether it is drawn
 * underlined.
 */
fun SpannableStringBuilder.appendClickable(
    text: CharSequence,
    underline: Boolean,
    onClick: () -> Unit
): SpannableStringBuilder {
    val start = length
    append(text)
    setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            onClick()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = underline
        }
    }, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

/** The text, or null when it is empty. */
fun String.valueOrNull(): String? = ifEmpty { null }
