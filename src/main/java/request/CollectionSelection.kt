package request

import com.galdafen.droid.picker.provider.media.MediaCollection

/** Show the media of [collection]; nothing is shown while it is null. */
data class CollectionSelection(val collection: MediaCollection?) : LoadRequest
