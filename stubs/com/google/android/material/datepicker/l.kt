// Stand-in for Material's date picker dialog (MaterialDatePicker, minified to l): U closes it.
package com.google.android.material.datepicker

import androidx.fragment.app.DialogFragment

open class l : DialogFragment() {
    /** Closes the picker. */
    fun U() {
        dismiss()
    }
}
