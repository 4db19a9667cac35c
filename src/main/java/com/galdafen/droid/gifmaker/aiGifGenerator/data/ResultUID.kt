/*
 * Wraps the uid string returned in a JSON response.
 */
package com.galdafen.droid.gifmaker.aiGifGenerator.data

import androidx.annotation.Keep
import serialization.SerializedName

@Keep
data class ResultUID (
    @SerializedName("uid") val uid: String
)
