/*
 * Holds one named group of keywords parsed from JSON, and flags the group whose name is exactly
 * "Art Style" through both a method and a property that share one check.
 */
package com.galdafen.droid.gifmaker.aiGifGenerator.data

import androidx.annotation.Keep
import serialization.SerializedName

@Keep
data class KeywordCategory(
    @SerializedName("categoryID") val id: String,
    @SerializedName("categoryName") val name: String,
    @SerializedName("categoryThumb") val thumb: String? = null,
    @SerializedName("thumbFolder") val keywordThumbFolder: String? = null,
    @SerializedName("contents") val keywords: List<Keyword>
) {
    /**
     * The match is exact and case-sensitive, so "art style" or "Art Style " returns false.
     */
    fun isArtStyle(): Boolean {
        return name == "Art Style"
    }

    /** The same check, read as a property by the history sheet. */
    @get:JvmName("getArtStyle")
    val isArtStyle: Boolean
        get() = isArtStyle()
}
