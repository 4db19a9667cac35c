/*
 * Top-level keyword catalogue parsed from JSON: a base URL, a version number and the category
 * list.
 */
package com.galdafen.droid.gifmaker.aiGifGenerator.data

import androidx.annotation.Keep
import serialization.SerializedName

@Keep
data class KeywordInfo (
    @SerializedName("baseUrl") val baseUrl: String,
    @SerializedName("version") val version: Long,
    @SerializedName("categoryList") val categories: List<KeywordCategory>
)
