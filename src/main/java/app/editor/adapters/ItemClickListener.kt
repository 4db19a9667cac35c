package app.editor.adapters

import android.view.View
import wellevex.ui.KeywordAdapter2

/**
 * Click on an item of a list adapter; [kind] 3 is a keyword card of the AI GIF screen, whose tap
 * goes to the adapter's selection callback with the keyword [item].
 */
class ItemClickListener(private val kind: Int, private val adapter: Any, private val item: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            3 -> (adapter as KeywordAdapter2).selectionCallback?.onItemSelected(item)
            else -> throw IllegalArgumentException("No item click of kind $kind")
        }
    }
}
