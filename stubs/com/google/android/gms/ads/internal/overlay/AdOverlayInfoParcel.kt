// Stand-in for Play services ads' AdOverlayInfoParcel (not served here): the values the app's
// multi-type creator (kind 28) reads from its SafeParcel block.
package com.google.android.gms.ads.internal.overlay

import action.ActionInfo
import android.os.IBinder
import target.ActionTarget
import textstyle.TextStyle

data class AdOverlayInfoParcel(
    val title: ActionInfo?,
    val headerText: IBinder?,
    val messageText: IBinder?,
    val imageUrl: IBinder?,
    val videoUrl: IBinder?,
    val videoPoster: String?,
    val shouldPauseAutoPlayTracking: Boolean,
    val webPages: String?,
    val trackingEvents: IBinder?,
    val identifier: Int,
    val requestTimeout: Int,
    val openInstType: String?,
    val videoInfo: ActionTarget?,
    val videoStartPlayTime: String?,
    val videoStyle: TextStyle?,
    val postback: IBinder?,
    val postbackError: String?,
    val rootId: String?,
    val firstPartyId: String?,
    val headline2: IBinder?,
    val labelBrush: IBinder?,
    val extraBinder: IBinder?,
    val closeVisibility: Boolean,
    val autoPlayDelayTime: Long,
)
