/*
 * Lazily builds EditActivity dependencies chosen by type: 0 yields the editor view model. Any
 * other value yields an EditorPresenter wired to the activity, its view model, its media player
 * controller, and its preview, player and sticker views.
 */
package app.editpage.helpers

import com.galdafen.droid.gifmaker.editPage.EditActivity
import app.editor.presenter.EditorPresenter

class EditPageSupplier(private val activity: EditActivity, private val type: Int) : (() -> Any) {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                // EditorViewModel
                EditorViewModelProvider.createEditorViewModel(activity)
            }
            else -> {
                // EditorPresenter
                EditorPresenter(
                    activity,
                    activity,
                    activity.editorViewModel,
                    activity.mediaPlayerController,
                    activity.binding.previewContainer,
                    activity.binding.playerView,
                    activity.binding.stickerView,
                    true
                )
            }
        }
    }
}
