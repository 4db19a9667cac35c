package com.galdafen.droid.gifmaker.aiGifGenerator.promptFilter.openAI

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The answer of a moderation check: one result per input, each telling whether it was flagged. */
@Keep
data class ModerationResponse(
    @SerializedName("results") val results: List<Result>?
) {
    @Keep
    data class Result(
        @SerializedName("flagged") val flagged: Boolean
    )

    /** Whether any result was flagged. */
    val isFlagged: Boolean get() = results.orEmpty().any { it.flagged }
}
