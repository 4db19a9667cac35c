// Stand-in for a screen role under a minified name (screen.EditorScreen): the editor screen
// (editor.EditorFragment) as the code that drives it sees it: the option it shows, worked out
// again from its pager when the page changes, its views, and how it redraws and closes.
package screen

import app.view.binding.PreviewSwitchBinding

interface EditorScreen {
    /** The index of the edit option the screen shows. */
    var currentState: Int

    /** The option index the screen's pager is on now. */
    fun computeState(): Int

    fun binding(): PreviewSwitchBinding

    /** Redraws what depends on the current option and frame. */
    fun refresh()

    /** Leaves the editor without keeping its changes. */
    fun close()
}
