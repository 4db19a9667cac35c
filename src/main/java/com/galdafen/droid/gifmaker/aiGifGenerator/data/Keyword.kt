package com.galdafen.droid.gifmaker.aiGifGenerator.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import serialization.SerializedName

@Keep
@Parcelize
data class Keyword(
    @SerializedName("_id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("keyWord") val keyword: String? = null,
    @SerializedName("thumb") val thumb: String? = null,
): Parcelable
