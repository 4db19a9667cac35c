package converter

import app.dispatch5.InputInfo
import editor.source.ImageData
import editor.source.SourceData

/**
 * The editor's source for an input: uris as strings, and one selected frame per id, identified
 * by the id itself. The same frames are kept as the initial images, so later deletions can be
 * told apart; the initial count is the number of frames.
 */
fun InputInfo.toSourceData(): SourceData {
    val images = frameIds.map { ImageData(it.toString(), it, true) }
    return SourceData(
        uris = inputUris.mapNotNull { it?.toString() },
        remoteUris = remoteUris?.mapNotNull { it?.toString() },
        inputType = inputType,
        initialImages = images.map { it.duplicate() },
        imageIdList = images.toMutableList(),
        fps = fps,
        initialFrameCount = images.size,
        startPositionUs = startPositionUs,
        endPositionUs = endPositionUs,
        startFramePosition = startFramePosition,
        endFramePosition = endFramePosition,
        isFrameDeletable = isFrameDeletable,
        isFrameDeleted = isFrameDeleted,
    )
}
