package holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of one row of a list whose views the adapter keeps in its own binding: the holder only
 * carries the row's root view (and so its adapter position for the row's click).
 */
class MultiLayoutViewHolder(view: View) : RecyclerView.ViewHolder(view)
