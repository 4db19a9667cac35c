package com.galdafen.droid.gifmaker.aiGifGenerator.data

import android.os.Parcelable
import android.view.View
import androidx.annotation.Keep
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import serialization.SerializedName

@Keep
@Parcelize
data class Keyword(
    @SerializedName("_id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("keyWord") val keyword: String? = null,
    @SerializedName("thumb") val thumb: String? = null,
): Parcelable {
    /** The chip that shows this keyword on the generator screen while it is selected; not parcelled, saved or compared. */
    @Transient
    @IgnoredOnParcel
    var view: View? = null
}
