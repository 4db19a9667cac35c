/*
 * Serves as a click or layout callback whose job is picked by actionType. Type 0 sets a 1.5dp top
 * margin on the given margin layout params. Types 1 and 2 open the terms and the privacy-policy
 * links, and any other value opens the support link. Any exception while opening a link is turned
 * into a retry toast.
 */
package gifmaker.subscription.click

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import app.helpers.CommonUtils
import app.helpers.FilterParser
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.subscription.fragment.purchase.PurchaseSubscriptionFragment

class PurchaseClickAction(
    private val fragment: PurchaseSubscriptionFragment,
    private val actionType: Int
) : Function1<Any, Unit> {

    override fun invoke(target: Any) {
        when (this.actionType) {
            0 -> {
                val marginParams = target as ViewGroup.MarginLayoutParams
                // Converts 1.5dp to pixels with the screen density and truncates; density 2.0
                // gives 3 px, density 1.5 gives 2.25, so 2 px.
                marginParams.topMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    1.5f,
                    fragment.context!!.resources.displayMetrics
                ).toInt()
            }
            1 -> {
                // The cast runs before the try, so a non-View target throws instead of showing the
                // toast.
                val view = target as View
                try {
                    val context1 = fragment.context
                    val string1 = fragment.getString(R.string.terms_and_conditions_url)
                    FilterParser.openLink(context1, string1)
                } catch (ex: Exception) {
                    // Catches failures from getString as well as openLink.
                    CommonUtils.showToast(fragment, R.string.something_went_wrong_please_try_again)
                }
            }
            2 -> {
                val view = target as View
                try {
                    val context2 = fragment.context
                    val string2 = fragment.getString(R.string.privacy_policy_url)
                    FilterParser.openLink(context2, string2)
                } catch (ex: Exception) {
                    CommonUtils.showToast(fragment, R.string.something_went_wrong_please_try_again)
                }
            }
            else -> {
                // Every actionType other than 0, 1 and 2 ends here.
                val view = target as View
                try {
                    val context3 = fragment.context
                    val string3 = fragment.getString(R.string.support21_url)
                    FilterParser.openLink(context3, string3)
                } catch (ex: Exception) {
                    CommonUtils.showToast(fragment, R.string.something_went_wrong_please_try_again)
                }
            }
        }
    }
}
