package app.imageedit

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.editPage.zoom.ZoomView

/** Shows one image in a zoomable view, sized to fit its container. */
class ImageZoomFragment : Fragment(R.layout.fragment_image_zoom) {
    lateinit var binding: Binding
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = Binding(view as FrameLayout, view.findViewById(R.id.zoomView))
    }

    /** The screen's root, the container the image is fitted to, and its zoom view. */
    class Binding(val root: FrameLayout, val zoomView: ZoomView)
}
