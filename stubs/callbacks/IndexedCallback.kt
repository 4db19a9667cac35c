// Stand-in for a minified listener-list callback: kind 3 tells every change listener that its
// owner's list changed.
package callbacks

import observe.ListenerDispatcher
import picker.support.PickerDispatcher

class IndexedCallback(private val kind: Int, private val owner: Any?) : Runnable {
    override fun run() {
        if (kind == 3) ((owner as PickerDispatcher).tertiary as ListenerDispatcher).dispatch()
    }
}
