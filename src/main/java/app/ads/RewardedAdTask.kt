package app.ads

import android.widget.Toast
import app.gifmaker.adconfig.AdRequestConfig
import app.obdelia.BillingDialogFragment
import com.galdafen.droid.gifmaker.R

/**
 * A rewarded-ad step picked by [kind]. Kind 12 is the billing dialog's "watch an ad" button
 * ([owner] the BillingDialogFragment): the rewarded ad loaded for the billing screens is shown
 * over the dialog's screen; with none loaded yet, a new load is asked for and the user is told to
 * try again.
 */
class RewardedAdTask(private val kind: Int, private val owner: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            12 -> {
                val dialog = owner as BillingDialogFragment
                val request = AdRequestConfig.requestOptions
                val ad = request.loadedAd
                if (ad != null && dialog.adLoaded) {
                    dialog.canShowAd = true
                    ad.show(dialog.requireActivity())
                } else {
                    dialog.adLoaded = false
                    request.loadAd(dialog.requireContext())
                    Toast.makeText(dialog.requireContext(), R.string.something_went_wrong_please_try_again, Toast.LENGTH_SHORT).show()
                }
            }

            else -> throw IllegalArgumentException("Unknown rewarded ad task $kind")
        }
    }
}
