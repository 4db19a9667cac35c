// Stand-in for com.tenor.android.core.response.impl.TrendingTermResponse of Tenor's Android SDK (not
// served here): the trending search terms of a trending-terms request.
package com.tenor.android.core.response.impl

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class TrendingTermResponse(
    @SerializedName("results") val trendingTerms: List<String>? = null
) : Serializable
