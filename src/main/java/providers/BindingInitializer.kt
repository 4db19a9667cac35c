package providers

import androidx.fragment.app.Fragment
import com.galdafen.droid.gifmaker.editPage.EditorViewModel

/**
 * Makes, on first use, the editor view model of the fragment's activity (kind 7: an editor page
 * that shares the activity's EditorViewModel).
 */
class BindingInitializer(val kind: Int, val fragment: Fragment) : () -> EditorViewModel {
    override fun invoke(): EditorViewModel = EditorViewModel.createEditorViewModel(fragment.requireActivity())
}
