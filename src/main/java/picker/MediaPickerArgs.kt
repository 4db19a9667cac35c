package picker

import com.galdafen.droid.picker.provider.vendor.local.request.file.LocalMediaFileRequest
import com.galdafen.droid.picker.ui.data.config.MediaListConfig
import com.galdafen.droid.picker.ui.data.theme.MediaTheme

/**
 * What a screen hands to an embedded local media picker: its theme, the media request, the list
 * config and the fragment result key ([tag]) under which picks come back.
 */
class MediaPickerArgs {
    var theme: MediaTheme? = null
    var request: LocalMediaFileRequest? = null
    var config: MediaListConfig? = null
    var tag: String? = null
}
