// Stand-in for com.tenor.android.core.response.impl.TagsResponse of Tenor's Android SDK (not served
// here): the categories of a tags request.
package com.tenor.android.core.response.impl

import com.google.gson.annotations.SerializedName
import com.tenor.android.core.model.impl.Tag
import java.io.Serializable

open class TagsResponse(
    @SerializedName("tags") val tags: MutableList<Tag>? = null
) : Serializable
