/*
 * Generation status parsed from JSON, where only status is non-null and eta and result may be
 * missing.
 */
package com.galdafen.droid.gifmaker.aiGifGenerator.data

import androidx.annotation.Keep
import serialization.SerializedName

@Keep
data class Result(
    @SerializedName("eta") val eta: Double?,
    @SerializedName("result") val result: String?,
    @SerializedName("status") val status: String
)
