package app.editpage.color

import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * The cancel button of a sheet: closes [owner] and drops the colour picked there. [kind] is the
 * caller's number for the button (28: the colour picker sheet's cancel).
 */
class ClickOwnerListener(val kind: Int, private val owner: DialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.dismiss()
    }
}
