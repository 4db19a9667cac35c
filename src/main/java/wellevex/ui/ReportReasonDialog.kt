/*
 * Lets the user pick a reason for reporting a generated GIF. onCreate checks the required views,
 * sizes the window, adds one radio button per report_reasons string, and wires up
 * ReasonCheckedListener and two DialogButtonListeners. The submit listener reads selectedReason
 * together with prompt, style and keywords.
 */
package wellevex.ui

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import app.binding.DynamicBinding
import com.galdafen.droid.gifmaker.R
import app.binding.MultiLayoutBinding
import app.media2.VideoUtils
import com.google.android.material.card.MaterialCardView

internal class ReportReasonDialog(
	context: Context,
	val prompt: String?,
	val style: String?,
	val keywords: ArrayList<*>?
) : Dialog(context) {
	/**
	 * Set in onCreate; updateSubmitButton reads it, so it must not run before onCreate.
	 */
	lateinit var binding: MultiLayoutBinding
	var selectedReason: String? = null
	
	/**
	 * Enables submit at full opacity only once a reason is chosen; otherwise it disables the
	 * button and dims it to 40%.
	 */
	fun updateSubmitButton() {
		val btnSubmit = binding.thirdView as AppCompatButton
		val reason = selectedReason
		if (reason != null) {
			btnSubmit.isEnabled = true
			btnSubmit.alpha = 1.0f
		} else {
			btnSubmit.isEnabled = false
			btnSubmit.alpha = 0.4f
		}
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val rootView = layoutInflater.inflate(R.layout.dialog_report_reason, null as ViewGroup?, false)
		// Tracks the id being looked up next, so the exception below names the first required view
		// that is missing, e.g. radioGroupReason when the close button, icon and title all exist.
		var missingId = R.id.buttonClose
		
		val btnClose = rootView.findViewById<AppCompatImageView>(R.id.buttonClose)
		if (btnClose != null) {
			missingId = R.id.item_icon
			if (rootView.findViewById<AppCompatImageView>(R.id.item_icon) != null) {
				missingId = R.id.textViewTitle
				if (rootView.findViewById<AppCompatTextView>(R.id.textViewTitle) != null) {
					missingId = R.id.radioGroupReason
					val radioGroupReason = rootView.findViewById<android.widget.RadioGroup>(R.id.radioGroupReason)
					if (radioGroupReason != null) {
						missingId = R.id.buttonSubmit
						val btnSubmit = rootView.findViewById<AppCompatButton>(R.id.buttonSubmit)
						if (btnSubmit != null) {
							this.binding = MultiLayoutBinding(rootView as MaterialCardView, btnClose, radioGroupReason, btnSubmit, 2)
							setContentView(rootView)
							
							val marginPx = VideoUtils.dpToPx(getContext(), 20.0f)
							var maxWidthPx = VideoUtils.dpToPx(getContext(), 400.0f)
							// Width is capped at 400 dp and at the screen width minus a 20 dp
							// margin on each side. With a 1080 px screen where 20 dp is 60 px and
							// 400 dp is 1200 px, 1080 - 120 = 960 px is used.
							val availableWidth = getContext().resources.displayMetrics.widthPixels - (marginPx * 2)
							if (availableWidth <= maxWidthPx) maxWidthPx = availableWidth
							
							// -2 is WRAP_CONTENT, so the height follows the content; the
							// transparent background leaves only the layout's own card visible.
							window?.setLayout(maxWidthPx.toInt(), -2)
							window?.setBackgroundDrawable(ColorDrawable(0))
							
							val reasonTexts = getContext().resources.getStringArray(R.array.report_reasons)
							for (text in reasonTexts) {
								val radioView = layoutInflater.inflate(R.layout.radio_button_item, null as ViewGroup?, false)
								if (radioView == null) throw NullPointerException("rootView")
								
								val radioButton = radioView as AppCompatRadioButton
								DynamicBinding(radioButton, radioButton, 0)
								// A unique id lets ReasonCheckedListener find the checked button
								// again from checkedId.
								radioButton.id = View.generateViewId()
								radioButton.text = text
								(binding.secondView as android.widget.RadioGroup).addView(radioButton)
							}
							
							(binding.secondView as android.widget.RadioGroup).setOnCheckedChangeListener(ReasonCheckedListener(this))
							// Nothing is selected yet, so submit starts disabled.
							updateSubmitButton()
							
							(binding.firstView as AppCompatImageView).setOnClickListener(
								DialogButtonListener(this, 0)
							)
							(binding.thirdView as AppCompatButton).setOnClickListener(
								DialogButtonListener(this, 1)
							)
							return
						}
					}
				}
			}
		}
		
		val resName = rootView.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: $resName")
	}
}
