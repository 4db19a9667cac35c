package com.galdafen.droid.gifmaker.aiGifGenerator.result

import com.galdafen.droid.gifmaker.aiGifGenerator.data.Result
import com.galdafen.droid.gifmaker.aiGifGenerator.data.ResultUID
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url

/** The AI GIF server's generation: start one for a prompt, ask how it goes, fetch its frames' archive. */
interface AiGifApi {
    @POST("generate")
    fun generate(@Body prompt: Map<String, String>): Call<ResultUID>

    @GET("result/{uid}")
    fun result(@Path("uid") uid: String): Call<Result>

    @Streaming
    @GET
    fun download(@Url url: String): Call<ResponseBody>
}
