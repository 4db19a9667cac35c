package com.galdafen.droid.gifmaker.editPage.sticker.api

import http.GetRequest
import http.RequestHeaders
import androidx.annotation.Keep
import network.NetworkCall

@Keep
interface StickerApiCaller{

    /**
     * The path is relative to the client's base URL. The header is sent on every call.
     */
    @GetRequest("stickers/list/0/0")
    @RequestHeaders("authorization: YOUR_API_KEY")
    fun getStickerInfo():NetworkCall<ServerStickerInfo>
}
