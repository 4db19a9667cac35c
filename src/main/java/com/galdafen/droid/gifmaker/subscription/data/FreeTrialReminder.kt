/*
 * Parcelable record of a free-trial purchase, holding its order id, trial length in milliseconds
 * and purchase time.
 */
package com.galdafen.droid.gifmaker.subscription.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
public data class FreeTrialReminder(
    val orderId: String,
    val freeTrialDurationInMs: Long, //in milliseconds
    val purchaseTime: Long,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }
}
