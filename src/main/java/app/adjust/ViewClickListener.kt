package app.adjust

import android.view.View
import app.editor.adapters.EditorItemAdapter
import app.media2.ClickListener
import app.model.TextColorModel
import app.option.OptionSelector

/**
 * Passes a fixed position and item captured at bind time, so the adapter must rebind after items
 * move.
 */
class ViewClickListener(
    private val host: EditorItemAdapter, private val item: TextColorModel, private val position: Int
) : ClickListener() {
    override fun onClick(view: View) {
        (host.itemClick as OptionSelector).select(position, item)
    }
}
