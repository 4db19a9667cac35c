package editor

import android.widget.SeekBar

/**
 * The preview editor's progress bar: dragging it pauses the preview and moves the player to the
 * frame at that fraction of the frames (the player's progress callback moves the bar back only
 * while the preview plays).
 */
class SeekBarListener(private val fragment: EditorFragment) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Moves set by the player itself (fromUser false) are not sent back to it.
        if (fromUser && seekBar.max > 0) fragment.getPlayer().seekToFraction(progress.toFloat() / seekBar.max)
    }

    /** The preview stops while the bar is dragged; the play button starts it again. */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        fragment.showPreview = false
        fragment.pauseAndShowPlay()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) = fragment.updateFrameCounter()
}
