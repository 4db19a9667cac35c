// Stand-in for com.tenor.android.core.model.impl.Result of Tenor's Android SDK (not served here): one
// GIF of a Tenor response, kept by Gson under the service's JSON field names: its id, its files by
// format ("gif", "tinygif", ...) and its most common background colour ("#rrggbb").
package com.tenor.android.core.model.impl

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class Result(
    val id: String? = null,
    @SerializedName("media_formats") val medias: Map<String, Media>? = null,
    @SerializedName("bg_color") val placeholderColor: String? = null
) : Serializable
