// Stand-in for com.tenor.android.core.model.impl.Tag of Tenor's Android SDK (not served here): one
// category of a tags response, kept by Gson under the SDK's JSON field names.
package com.tenor.android.core.model.impl

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class Tag(
    @SerializedName("name") val name: String? = null,
    @SerializedName("searchterm") val searchTerm: String? = null,
    @SerializedName("image") val image: String? = null
) : Serializable
