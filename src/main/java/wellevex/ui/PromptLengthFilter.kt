/*
 * Limits the prompt to 200 characters through the platform length filter and shows a short toast
 * whenever an edit is trimmed or refused, replacing any toast still showing.
 */
package wellevex.ui

import android.text.InputFilter
import android.text.Spanned
import android.widget.Toast
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.aiGifGenerator.AiGifGeneratorActivity
import com.galdafen.droid.gifmaker.application.MyApplication
import app.media2.VideoUtils

class PromptLengthFilter(val activity: AiGifGeneratorActivity) : InputFilter.LengthFilter(200) {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // The parent filter returns null when the edit fits as typed. Otherwise it returns the
        // part that fits, which may be empty, so any non-null result means the limit was hit.
        val result = super.filter(source, start, end, dest, dstart, dend)
        if (result != null) {
            // Input was cut at the length limit
            val message = activity.getString(R.string.toast_character_limit)
            VideoUtils
                .toast?.cancel()
            VideoUtils
                .toast =
                Toast.makeText(MyApplication.appContext, message, Toast.LENGTH_SHORT)
            VideoUtils
                .toast!!.show()
        }
        return result
    }
}
