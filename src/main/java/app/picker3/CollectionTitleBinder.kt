/*
 * Shows the current collection's title in the picker header, or an empty title when no collection
 * is set.
 */
package app.picker3

import app.binding.MediaPickerBinding
import com.galdafen.droid.picker.ui.fragment.collection.data.CollectionState

class CollectionTitleBinder(private val binding: MediaPickerBinding) : (CollectionState) -> Unit {
    override fun invoke(state: CollectionState) {
        val title = state.collection?.title ?: ""
        binding.title.text = title
    }
}
