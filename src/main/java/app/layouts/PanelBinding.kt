package app.layouts

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding

/** Binding of the share sheet's header panel: its root and the arrow showing whether the sheet is open. */
class PanelBinding(private val rootView: View, @JvmField val imageView: ImageView) : ViewBinding {
    override fun getRoot(): View = rootView
}
