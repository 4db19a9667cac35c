package com.galdafen.droid.picker.ui.fragment

import android.content.Context
import com.galdafen.droid.picker.provider.media.MediaFile
import com.galdafen.droid.picker.ui.fragment.utils.capture.CapturedMedia
import kotlinx.coroutines.CancellationException

/**
 * The media file the capture was stored as, read back from the media store; null when it cannot
 * be read (no row, or a failing provider). Cancellation is passed on.
 */
internal suspend fun CapturedMedia.toMediaFile(context: Context): MediaFile? =
    try {
        getMediaFile(context)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
