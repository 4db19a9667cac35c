package app.gifmaker.editor

import android.view.View

/**
 * The skip-mode controls of the frame page ([fragment]): [kind] 0 steps back to the previous mode,
 * 1 on to the next one (both wrap around), 2 applies the mode shown again. The mode chosen is
 * applied to every frame, saved, and shown in the header.
 */
class FrameClickHandler(val fragment: FrameEditFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val count = fragment.frameSkipModes.size
        val position = when (kind) {
            0 -> (fragment.lastPosition - 1 + count) % count
            1 -> (fragment.lastPosition + 1) % count
            else -> fragment.lastPosition
        }
        fragment.applySkipMode(position)
    }
}
