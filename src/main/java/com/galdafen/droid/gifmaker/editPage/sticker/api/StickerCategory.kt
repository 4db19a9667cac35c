/*
 * Holds one sticker category from the server's items list; @JsonName maps JSON keys to properties
 * and renames some of them, for example totalStickers to numberOfStickers and _id to id.
 */
package com.galdafen.droid.gifmaker.editPage.sticker.api

import androidx.annotation.Keep
import json.JsonName

@Keep
data class StickerCategory(
    @JsonName("_id")
    val id:String,
    @JsonName("code")
    val code:Long,
    @JsonName("version")
    val version:Long,
    @JsonName("weight")
    val weight:Long,
    @JsonName("active")
    val isActive:Boolean,
    @JsonName("isPro")
    val isPro:Boolean,
    @JsonName("name")
    val name:String,
    @JsonName("thumb")
    val thumbImageName:String,
    @JsonName("thumbBgColor")
    val thumbBgColor:String,
    @JsonName("totalStickers")
    val numberOfStickers:Int,
    @JsonName("isAnimated")
    val isAnimated:Boolean,
    @JsonName("stickers")
    val stickerImageNames:List<String>
)
