/*
 * Turns a click on an editor item into a selection of that item, sent to the adapter's listener.
 */
package app.adjust

import android.view.View
import app.editor.adapters.EditorItemAdapter
import app.media2.ClickListener
import textcolor.TextColorModel
import selection.OptionSelector

class ViewClickListener(
    private val host: EditorItemAdapter, private val item: TextColorModel, private val position: Int
) : ClickListener() {
    /**
     * The cast throws if the adapter's listener is not an OptionSelector. The position used is the
     * one given at construction, not one looked up at click time.
     */
    override fun onClick(view: View) {
        (host.listener as OptionSelector).select(position, item)
    }
}
