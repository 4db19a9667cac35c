package common

import android.widget.EdgeEffect
import androidx.recyclerview.widget.RecyclerView
import com.galdafen.droid.picker.ui.data.theme.MediaTheme

/** Styles a picker list after the media theme: its over-scroll glow takes the primary colour. */
object RecyclerStyler {
    @JvmStatic
    fun apply(recyclerView: RecyclerView, theme: MediaTheme) {
        recyclerView.edgeEffectFactory = object : RecyclerView.EdgeEffectFactory() {
            override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect =
                EdgeEffect(view.context).apply { color = theme.primaryColor }
        }
    }
}
