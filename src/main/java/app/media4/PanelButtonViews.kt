package app.media4

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/** The views of one GIF panel button: the clickable [root], its icon and its label. */
class PanelButtonViews(
    @JvmField val root: View,
    @JvmField val iconView: ImageView,
    @JvmField val labelView: TextView,
)
