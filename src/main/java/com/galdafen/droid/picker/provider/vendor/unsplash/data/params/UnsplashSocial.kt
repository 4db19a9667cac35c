/*
 * Carries a user's four optional social links from JSON. It writes them to a parcel as four
 * nullable strings in declaration order, which the shared creator reads back.
 */
package com.galdafen.droid.picker.provider.vendor.unsplash.data.params

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import json.JsonName
import parcel.creators2.MultiParcelCreator

/**
 * The social links of an Unsplash user.
 */
@Keep
data class UnsplashSocial(
    @JsonName(name = "instagram_username")
    val instagramUsername: String?,
    @JsonName(name = "portfolio_url")
    val portfolioUrl: String?,
    @JsonName(name = "twitter_username")
    val twitterUsername: String?,
    @JsonName(name = "paypal_email")
    val paypalEmail: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Order is instagram, portfolio, twitter, then paypal; reordering these writes changes the
     * parcel layout.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(instagramUsername)
        out.writeString(portfolioUrl)
        out.writeString(twitterUsername)
        out.writeString(paypalEmail)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnsplashSocial> = MultiParcelCreator(21) as Parcelable.Creator<UnsplashSocial>
    }
}
