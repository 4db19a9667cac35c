package app.ui

import android.os.Bundle
import com.galdafen.droid.picker.ui.data.media.UiMediaFile

/**
 * Base of the items of a media list: a media file's content item or a section header, each with
 * its id and selection key. The extras stay with each kind (each keeps its own).
 */
abstract class ThumbnailSource(
    override val id: String,
    override val selectionKey: String,
    @Suppress("UNUSED_PARAMETER") extras: Bundle?
) : UiMediaFile
