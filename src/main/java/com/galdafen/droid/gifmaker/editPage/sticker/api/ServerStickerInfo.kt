package com.galdafen.droid.gifmaker.editPage.sticker.api

import androidx.annotation.Keep
import json.JsonName

/**
 * Sticker Info fetched from server
 */
@Keep
data class ServerStickerInfo(
    @JsonName("assetBaseUrl")
    val baseAssetBaseUrl:String,
    @JsonName("items")
    val stickerCategoryList:List<StickerCategory>
)
