/*
 * An id and name pair parsed from JSON, with both fields required.
 */
package com.galdafen.droid.gifmaker.aiGifGenerator.data

import androidx.annotation.Keep
import serialization.SerializedName

@Keep
data class SurpriseText(
    @SerializedName("_id") val id: String,
    @SerializedName("name") val name: String
)
