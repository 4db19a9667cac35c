package app.dispatch2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** One row of the player's settings window; a click opens that setting's list. */
class SettingViewHolder(itemView: View, @JvmField val controls: PlayerControls) : RecyclerView.ViewHolder(itemView) {
    init {
        itemView.setOnClickListener(ClickActionListener(2, this))
    }
}
