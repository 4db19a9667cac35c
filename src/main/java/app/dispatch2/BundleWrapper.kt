package app.dispatch2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galdafen.droid.gifmaker.R

/**
 * A label row: its text and the marker shown on the selected row.
 */
class BundleWrapper(view: View) : RecyclerView.ViewHolder(view) {
    val textView: TextView = view.findViewById(R.id.label_text)
    val selectionMark: View = view.findViewById(R.id.mark)
}
