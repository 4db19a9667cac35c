package com.galdafen.droid.picker.ui.data.media

import android.os.Parcelable

/**
 * An item of a media list: a media file's content or a section header. The two kinds are the
 * classes of UiMediaFileContent.kt and UiMediaFileSection.kt, named here as nested types.
 */
interface UiMediaFile : Parcelable {
    val id: String
    val selectionKey: String

    typealias Content<M> = UiMediaFileContent<M>
    typealias Section<M> = UiMediaFileSection<M>
}
