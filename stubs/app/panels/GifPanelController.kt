// Stand-in for an outside panel controller under a minified name (app.panels.GifPanelController):
// a named member that SortComparator kind 6 orders by its key.
package app.panels

import app.members.NamedMember

class GifPanelController(private val name: String) : NamedMember {
    override fun sortKey(): String = name
}
