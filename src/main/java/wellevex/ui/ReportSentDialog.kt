/*
 * Shows a confirmation card after a report is sent. onCreate inflates dialog_report_sent, requires
 * the title, OK button and text views, and sizes the window the same way ReportReasonDialog does.
 * Clicks on the OK button go to ClickActionListener along with this dialog.
 */
package wellevex.ui

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.binding.DynamicBinding
import com.galdafen.droid.gifmaker.R
import app.dispatch2.ClickActionListener
import app.media2.VideoUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

class ReportSentDialog(context: Context) : Dialog(context) {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val rootView = layoutInflater.inflate(R.layout.dialog_report_sent, null as ViewGroup?, false)
		
		// Lookups run in the order title, OK button, text; the first one not found is named in the
		// NullPointerException at its matching throw below.
		val dialogTitle = rootView.findViewById<AppCompatTextView>(R.id.dialog_title)
		if (dialogTitle != null) {
			val btnOk = rootView.findViewById<MaterialButton>(R.id.btn_ok)
			if (btnOk != null) {
				val textView = rootView.findViewById<AppCompatTextView>(R.id.textView)
				if (textView != null) {
					DynamicBinding(rootView as MaterialCardView, btnOk, 1)
					setContentView(rootView)
					
					val marginPx = VideoUtils.dpToPx(context, 20.0f)
					var maxWidthPx = VideoUtils.dpToPx(context, 400.0f)
					// Width is the smaller of 400 dp and the screen width minus 20 dp on each
					// side; the -2 below makes the height wrap the content.
					val availableWidth = context.resources.displayMetrics.widthPixels - (marginPx * 2)
					if (availableWidth <= maxWidthPx) maxWidthPx = availableWidth
					
					window?.setLayout(maxWidthPx.toInt(), -2)
					window?.setBackgroundDrawable(ColorDrawable(0))
					
					btnOk.setOnClickListener(ClickActionListener(8, this))
					return
				}
				throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.textView)}")
			}
			throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.btn_ok)}")
		}
		throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.dialog_title)}")
	}
}
