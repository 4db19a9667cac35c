/*
 * Collects a section's values in mutable properties; build then checks the required ones and
 * creates the section.
 */
package ui

import android.os.Bundle
import app.ui.ThumbnailSource
import com.galdafen.droid.picker.provider.media.MediaFile
import com.galdafen.droid.picker.ui.data.media.UiMediaFileSection

/** A builder of a named list section ([UiMediaFileSection]); id, selection key and name are required. */
class SectionHolder {
    var id: String? = null
    var selectionKey: String? = null
    var name: String? = null
    var before: ThumbnailSource? = null
    var after: ThumbnailSource? = null
    val extras = Bundle()

    /**
     * Throws IllegalArgumentException for the first missing value, in the order id, selection key,
     * name. Empty extras become null; other extras are copied, so later puts on this builder's
     * bundle do not reach the section.
     */
    fun build(): UiMediaFileSection<MediaFile> = UiMediaFileSection(
        id = requireNotNull(id) { "A section needs an id" },
        selectionKey = requireNotNull(selectionKey) { "A section needs a selection key" },
        extras = if (extras.isEmpty) null else Bundle(extras),
        name = requireNotNull(name) { "A section needs a name" },
        before = before,
        after = after
    )
}
