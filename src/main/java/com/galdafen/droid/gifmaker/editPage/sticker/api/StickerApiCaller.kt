/*
 * Retrofit interface whose single GET, sent with a fixed authorization header, returns a Call that
 * the caller must execute or enqueue.
 */
package com.galdafen.droid.gifmaker.editPage.sticker.api

import retrofit2.http.GET as GetRequest
import retrofit2.http.Headers as RequestHeaders
import androidx.annotation.Keep
import retrofit2.Call as NetworkCall

@Keep
interface StickerApiCaller{

    @GetRequest("stickers/list/0/0")
    @RequestHeaders("authorization: YOUR_API_KEY")
    fun getStickerInfo():NetworkCall<ServerStickerInfo>
}
