package reader

import android.graphics.Typeface
import android.os.Build
import android.widget.TextView

/** Text helpers for the onboarding screen's buttons. */
object ContentLengthReader {
    /**
     * Draws [button]'s label in the font weight [weight] (100..1000, 400 regular, 700 bold); before
     * API 28 weights from 600 on fall back to the bold style.
     */
    @JvmStatic
    fun setupButton(button: TextView, weight: Int) {
        val typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface.create(button.typeface, weight, false)
        } else {
            Typeface.create(button.typeface, if (weight >= 600) Typeface.BOLD else Typeface.NORMAL)
        }
        button.typeface = typeface
    }
}
