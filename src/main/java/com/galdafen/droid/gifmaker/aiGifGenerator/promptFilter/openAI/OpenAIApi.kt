package com.galdafen.droid.gifmaker.aiGifGenerator.promptFilter.openAI

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** The moderation endpoint used to screen a prompt before generation. */
interface OpenAIApi {
    @POST("moderations")
    fun checkModeration(@Body request: ModerationRequest): Call<ModerationResponse>
}
