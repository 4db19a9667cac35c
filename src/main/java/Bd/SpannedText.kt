package Bd

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Appends [text] as a link that hands taps to [listener]; [underline] says whether it is drawn
 * underlined.
 */
fun SpannableStringBuilder.appendLink(
    text: CharSequence,
    underline: Boolean,
    listener: View.OnClickListener
): SpannableStringBuilder {
    val start = length
    append(text)
    setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            listener.onClick(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = underline
        }
    }, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

/** Appends a line break. */
fun SpannableStringBuilder.appendLineBreak(): SpannableStringBuilder = append('\n')
