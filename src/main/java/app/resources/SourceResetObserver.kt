package app.resources

import app.editor.presenter.EditorPresenter
import app.sticker2.EditButton
import com.galdafen.droid.gifmaker.editPage.EditActivity
import com.galdafen.droid.gifmaker.editPage.EditorViewModel
import com.galdafen.droid.gifmaker.filePicker.FilePickerActivity
import com.galdafen.droid.picker.provider.media.MediaFile

/**
 * A task run once, later (on a source reset, or after a click passed the repeat check);
 * [kind] selects what it does with [first] and [second]:
 * 2: the editor's sources were replaced (view model, presenter): every sticker's frame bounds
 * follow the new frames 0..last selected, and the sticker view redraws;
 * 3: the picker's selection (picker activity, selected files) is handed to the activity, which
 * processes it;
 * 9: a sticker edit bar button (button, editor activity) is handed to the editor.
 */
class SourceResetObserver(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            2 -> {
                val viewModel = first as EditorViewModel
                val presenter = second as EditorPresenter
                val lastIndex = viewModel.sourceContainer.value.countSelected() - 1
                // With no selected frame there are no bounds to set; the stickers keep theirs.
                if (lastIndex >= 0) {
                    for (sticker in viewModel.sticker.value.canvasStickers()) {
                        sticker.frameRange().setRange(0, lastIndex)
                    }
                }
                presenter.stickerView.invalidateViews()
            }

            3 -> {
                val activity = first as FilePickerActivity
                @Suppress("UNCHECKED_CAST")
                activity.mediaFiles = second as List<MediaFile>
                activity.onSelectionConfirmed()
            }

            9 -> {
                val button = first as EditButton
                val activity = second as EditActivity
                activity.onEditButtonClick(button)
            }

            else -> throw IllegalArgumentException("Unknown task kind $kind")
        }
    }
}
