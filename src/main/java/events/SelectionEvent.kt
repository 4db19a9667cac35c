package events

import com.galdafen.droid.picker.provider.media.MediaFile

/** What a selection manager dispatches to its cores: [kind] 5 confirms the selection of [files]. */
class SelectionEvent(val kind: Int, val files: List<MediaFile>)
