package ui.media.list

import android.widget.EdgeEffect
import androidx.recyclerview.widget.RecyclerView
import com.galdafen.droid.picker.ui.data.theme.MediaTheme

/** Tints the list's overscroll glow with the theme's primary colour. */
internal fun RecyclerView.applyTheme(theme: MediaTheme) {
    edgeEffectFactory = object : RecyclerView.EdgeEffectFactory() {
        override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect =
            EdgeEffect(view.context).apply { color = theme.primaryColor }
    }
}
