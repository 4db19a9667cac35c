package com.galdafen.droid.picker.ui.fragment.utils.capture

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import app.picker.video.LocalVideoProvider
import com.galdafen.droid.picker.provider.media.MediaFile
import media.provider.local.LocalImageProvider
import java.io.FileNotFoundException

/**
 * The media store row behind [uri] read as a local media file by the provider of its kind: a video
 * when the resolver types it video/, an image otherwise. The provider appends the row id to the
 * collection uri, so the file's uri is the one the capture was inserted under.
 */
internal fun Context.getMediaFile(uri: Uri): MediaFile {
    val isVideo = contentResolver.getType(uri)?.startsWith("video/") == true
    val provider = if (isVideo) LocalVideoProvider() else LocalImageProvider()
    val collectionUri =
        if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    contentResolver.query(uri, null, null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) return provider.createMediaFile(this, cursor, collectionUri)
    }
    throw FileNotFoundException("No media store row for $uri")
}
