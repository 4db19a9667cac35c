package input

import app.dispatch5.InputInfo
import app.dispatch5.ItemQuery
import app.media3.MediaType2
import app.playback.PlaybackDirection

/**
 * The editor's input for processed media: the frames, size and rate as processing left them, the
 * trimmed range of a video converted from milliseconds to microseconds, that of a GIF as its frame
 * positions. No remote uris are known at this point.
 */
fun createInputInfo(
    type: MediaType2,
    info: ItemQuery,
    direction: PlaybackDirection?,
    metadata: Boolean,
): InputInfo = InputInfo(
    type,
    ArrayList<android.net.Uri?>(info.inputUris),
    null,
    info.inputFramesFolderPath,
    ArrayList(info.frameIds),
    info.frameWidth,
    info.frameHeight,
    info.fps,
    info.trimStartMs?.let { it * 1000 },
    info.trimEndMs?.let { it * 1000 },
    info.startFramePosition,
    info.endFramePosition,
    direction,
    metadata,
    false,
)
