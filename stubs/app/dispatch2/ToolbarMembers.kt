// Members of AppCompat's Toolbar that ViewClickDispatcher calls under minified names: its expanded
// action view presenter (v0) and that presenter's expanded item, reached through Toolbar's public
// hasExpandedActionView()/collapseActionView(), which work on that same presenter and item.
package app.dispatch2

import androidx.appcompat.widget.Toolbar

internal val Toolbar.v0: ToolbarExpandedPresenter
    get() = ToolbarExpandedPresenter(this)

internal class ToolbarExpandedPresenter(private val toolbar: Toolbar) {
    /** The menu item whose action view is expanded, or null when none is. */
    val expandedItem: ToolbarExpandedItem?
        get() = if (toolbar.hasExpandedActionView()) ToolbarExpandedItem(toolbar) else null
}

internal class ToolbarExpandedItem(private val toolbar: Toolbar) {
    fun collapseActionView(): Boolean {
        toolbar.collapseActionView()
        return true
    }
}
