/*
 * Copies the checked radio button's label into the dialog's selectedReason and refreshes its
 * submit button. When the group is cleared, checkedId is -1, the lookup gives null, and submit is
 * disabled.
 */
package wellevex.ui

import android.widget.RadioButton
import android.widget.RadioGroup

internal class ReasonCheckedListener(private val dialog: ReportReasonDialog) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val selectedRadio = group.findViewById<RadioButton>(checkedId)
        dialog.selectedReason = selectedRadio?.text?.toString()
        dialog.updateSubmitButton()
    }
}
