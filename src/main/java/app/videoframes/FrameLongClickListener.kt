/*
 * Handles a long press on a frame. It marks the frame's type as selected, rebinds every frame of
 * another type so their overlays appear, then starts a drag on the holder through the host
 * fragment's touchHelper. It returns true in every case, consuming the press.
 */
package app.videoframes

import android.view.View
import app.gifmaker.editor.FrameEditFragment
import callbacks.GradientItemHolder

class FrameLongClickListener(
    private val owner:GradientItemHolder?,
    private val holder:FrameViewHolder?,
    private val position: Int
):View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        return if (owner != null) {
            val e1 = holder
            val e2 = (owner.adapter) as FrameAdapter
            e2.selectedIndex = e2.videoFrames[position].type
            val e3 = e2.videoFrames[position].type
            val size = e2.videoFrames.size
            for(i in 0 until size) {
                if (e2.videoFrames[i].type != e3) {
                    e2.notifyItemChanged(i)
                }
            }
            val c = e2.touchHelperHost
            if (e1 == null || c == null) {
                true
            } else {
                (c.target as FrameEditFragment).touchHelper?.startDrag(e1);true
            }
        } else true
    }
}
