package app.obdelia

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import app.ads.AdLoadListener

import com.google.android.gms.internal.ads.K7

/**
 * Receives the activity result and the ad load
 * event on behalf of a billing dialog.
 */
class AdCallback(
    val owner: BillingDialogFragment
) : ActivityResultCallback<ActivityResult>, AdLoadListener {
    /**
     * Runs for any result, including a cancel.
     */
    override fun onActivityResult(result: ActivityResult) {
        // No ad is shown after returning from the launched activity
        owner.canShowAd = false
    }

    override fun onAdLoaded(ad: K7) {
        // Remembering that an ad has been loaded
        owner.adLoaded = true
    }
}
