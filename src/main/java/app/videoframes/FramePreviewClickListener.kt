/*
 * Opens an EditFragment for a tapped frame preview. It reads the frame at the captured position
 * from the host FrameEditFragment's frameItems and passes the position, image index and selected
 * flag as arguments. While fragmentHost is null, nothing happens.
 */
package app.videoframes

import android.os.Bundle
import android.view.View
import app.adapters.EditFragment
import app.gifmaker.editor.FrameEditFragment
import app.media2.ClickListener

class FramePreviewClickListener(
    private val adapter: FrameAdapter,
    private val position: Int
) :ClickListener() {

    override fun onViewClick(view: View) {
        val h = adapter.fragmentHost
        if (h != null) {
            val f = (h.fragment) as FrameEditFragment
            val item = f.frameItems[position]
            val b1 = item.imageIndex
            val d1 = item.selected
            val dialog = EditFragment()
            val bundle = Bundle()
            bundle.putInt("_position_", position)
            bundle.putInt("_image_index_", b1)
            bundle.putBoolean("_isSelected_", d1)
            dialog.arguments = bundle
            dialog.T(
                f.childFragmentManager,
                EditFragment::class.java.getSimpleName()
            )
        }
    }
}
