package app.obdelia

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.binding.MultiLayoutBinding
import app.binding.MultiRootBinding
import com.galdafen.droid.gifmaker.R

/**
 * Shown when the free credits of the day are used up: the premium sheet with the limit as its
 * title and no media. Like the sheet that opened it, it goes away on recreation when the
 * "dismissOnRecreation" argument says so.
 */
class CreditLimitDialog : BillingDialogFragment() {

    override fun isBillingActive(): Boolean = false

    override fun createMediaView(): View? = null

    override fun shouldDismissOnRecreate(): Boolean =
        arguments?.getBoolean("dismissOnRecreation") == true

    override fun bindMedia(binding: MultiRootBinding) {
        (binding.titleView as AppCompatTextView).text = getString(R.string.credit_limit_reached)
        // Both buttons come from one shared layout, so their words are set here: watch an ad, go premium.
        ((binding.contentView as MultiLayoutBinding).thirdView as AppCompatTextView).text = getString(R.string.items_edited_greater_than_0)
        ((binding.footerView as MultiLayoutBinding).thirdView as AppCompatTextView).text = getString(R.string.settings_row_premium)
    }
}
