package app.dispatch

import android.content.Intent
import android.net.Uri
import android.view.View
import app.adapters.EditFragment
import app.holders.BooleanHolder

/**
 * Runnable that performs one of the frame editor dialog's posted steps, selected by [kind], on
 * [target] and [payload]:
 * 16: the frame image saved at uri [target] is offered to other apps from the dialog [payload];
 * 17: the dialog [target] shows whether its current frame is selected ([payload]) and its number.
 */
class DispatchTask(val kind: Int, val target: Any?, val payload: Any?) : Runnable {
    override fun run() {
        when (kind) {
            16 -> {
                val uri = target as Uri
                val fragment = payload as EditFragment
                val intent = Intent(Intent.ACTION_SEND)
                    .setType("image/jpeg")
                    .putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                fragment.startActivity(Intent.createChooser(intent, null))
            }
            17 -> {
                val fragment = target as EditFragment
                val selected = (payload as BooleanHolder).value
                val text = fragment.binding.frameNumberText
                if (fragment.selectedIndex in fragment.frameNumbers.indices)
                    text.text = "${fragment.frameNumbers[fragment.selectedIndex]}"
                text.visibility = if (selected) View.VISIBLE else View.INVISIBLE
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
