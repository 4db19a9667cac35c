package adapters

import android.widget.ImageView

/**
 * An item that a picker category lists for the user to select.
 */
interface SelectedItem {
    /** Shows this item in [view], the picker cell's image. */
    fun attachTo(view: ImageView)

    /** Takes this item's image out of [view] when the cell is recycled. */
    fun detachFrom(view: ImageView)
}
