/*
 * Builds one space-separated search string from optional free text followed by optional keywords.
 */
package com.galdafen.droid.gifmaker.aiGifGenerator.data

import androidx.annotation.Keep
import serialization.SerializedName

@Keep
data class SearchData(
    @SerializedName("text") val text: String?,
    @SerializedName("keywords") val keywords: List<Keyword>?
) {
    /**
     * Example: text "cat", then a keyword "  " named "Dog", then a keyword "run", gives "cat Dog
     * run". With text null, the first keyword gets no leading space.
     */
    val searchText : String
        get() {
            var result = text ?: ""
            keywords?.let { list ->
                list.forEachIndexed { index, data ->
                    // Use the keyword when it has non-whitespace content, otherwise fall back to the name
                    val addString = (if (data.keyword != null && data.keyword.replace("\\s".toRegex(), "").isNotEmpty()) data.keyword else data.name)
                        .let { keywordText -> if (index != 0 || text != null) " $keywordText" else keywordText }
                    result += addString
                }
            }
            return result
        }
}
