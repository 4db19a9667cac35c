package com.galdafen.droid.picker.provider.vendor.local.request.file.params

/**
 * The editable fields of a sample image, seeded by [SampleLocalMediaFile.Image.buildUpon]; the uri
 * is not among them.
 */
class SampleImageBuilder(
    var title: String,
    var fileSize: Long,
    var mimeType: String,
    var description: String,
    var width: Int,
    var height: Int,
    var orientation: Int,
)

/** The editable fields of a sample video, seeded by [SampleLocalMediaFile.Video.buildUpon]. */
class SampleVideoBuilder(
    var title: String,
    var fileSize: Long,
    var mimeType: String,
    var duration: Long,
    var description: String,
    var width: Int,
    var height: Int,
    var orientation: Int,
)

/** The editable fields of a sample audio file, seeded by [SampleLocalMediaFile.Audio.buildUpon]. */
class SampleAudioBuilder(
    var title: String,
    var fileSize: Long,
    var mimeType: String,
    var duration: Long,
    var album: String?,
    var artist: String?,
    var composer: String?,
    var year: Int?,
)
