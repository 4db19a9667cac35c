package mediastate

import com.galdafen.droid.picker.provider.media.MediaCollection
import com.galdafen.droid.picker.ui.fragment.collection.data.CollectionState

/** Base of the collection states: holds the collection the state is about. */
abstract class BaseCollectionState(override val collection: MediaCollection?) : CollectionState
