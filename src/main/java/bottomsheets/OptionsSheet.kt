package bottomsheets

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet of options, closed by its own close button. */
class OptionsSheet : BottomSheetDialogFragment() {
    /** Closes the sheet; with [allowingStateLoss] even after the state was saved. */
    fun dismissSheet(allowingStateLoss: Boolean, animate: Boolean) {
        if (allowingStateLoss) dismissAllowingStateLoss() else dismiss()
    }
}
