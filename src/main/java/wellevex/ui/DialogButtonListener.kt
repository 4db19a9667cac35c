/*
 * Handles both buttons of ReportReasonDialog. Type 0 only dismisses it. Any other type writes the
 * current report as a new Firestore document, shows ReportSentDialog and then dismisses.
 */
package wellevex.ui

import android.view.View
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore

internal class DialogButtonListener(private val dialog: ReportReasonDialog, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.type) {
            0 -> { dialog.dismiss() }
            else -> {
                val selectedReason = dialog.selectedReason
                val fields = hashMapOf(
                    "reportReason" to selectedReason,
                    "prompt" to dialog.prompt,
                    "style" to dialog.style,
                    "keywords" to dialog.keywords,
                    "isDebugMode" to false,
                    "timestamp" to FieldValue.serverTimestamp()
                )
                val collection = FirebaseFirestore.getInstance().collection("ai_gif_report")
                collection.add(fields)
                ReportSentDialog(dialog.context).show()
                dialog.dismiss()
            }
        }
    }
}
