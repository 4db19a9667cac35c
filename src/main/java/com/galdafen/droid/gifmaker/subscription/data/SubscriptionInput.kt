/*
 * Parcelable arguments for the subscription screen that tell it where closing should lead and
 * whether back presses are allowed. DEFAULT, built lazily once, returns to gif creation with back
 * presses disallowed.
 */
package com.galdafen.droid.gifmaker.subscription.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
public data class SubscriptionInput(
    val popBackDestination: PopBackDestination,
    val allowBackPressed: Boolean,
): Parcelable {

    public companion object {

        public val DEFAULT: SubscriptionInput by lazy { SubscriptionInput(
            popBackDestination = PopBackDestination.CREATE_GIF,
            allowBackPressed = false,
        ) }
    }

    override fun describeContents(): Int {
        return 0
    }

    @Keep
    public enum class PopBackDestination{
        CREATE_GIF, LAST_SCREEN
    }
}
