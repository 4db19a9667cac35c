package app.editor.presenter

import com.galdafen.droid.gifmaker.customView.SizeChangeCallbackConstraintLayout

/** Fits the preview again each time the editor's preview container changes size. */
class CreditCountdownTimer(private val presenter: EditorPresenter) :
    SizeChangeCallbackConstraintLayout.SizeChangeListener {
    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        presenter.updatePreviewSize()
    }
}
