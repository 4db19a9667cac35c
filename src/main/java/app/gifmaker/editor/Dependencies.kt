package app.gifmaker.editor

import androidx.fragment.app.Fragment
import app.ui2.BitmapDiskCache
import com.galdafen.droid.gifmaker.editPage.EditorViewModel

/**
 * The editor objects a frame screen asks for by type: the activity's editor view model, its frame
 * cache, or a new working copy holder of its source container.
 */
inline fun <reified T : Any> Fragment.dependency(): T {
    val viewModel = EditorViewModel.createEditorViewModel(requireActivity())
    val value: Any = when (T::class) {
        EditorViewModel::class -> viewModel
        BitmapDiskCache::class -> viewModel.frameCache
        SourceContainerHolder::class -> SourceContainerHolder(viewModel)
        else -> throw IllegalArgumentException("No editor object of type ${T::class.java.name}")
    }
    return value as T
}
