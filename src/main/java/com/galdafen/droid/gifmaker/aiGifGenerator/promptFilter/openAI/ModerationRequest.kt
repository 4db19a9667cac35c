package com.galdafen.droid.gifmaker.aiGifGenerator.promptFilter.openAI

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The body of a moderation check: the prompt text to check. */
@Keep
data class ModerationRequest(
    @SerializedName("input") val input: String
)
