// Stand-in for a minified listener dispatcher: tells each listener in its owner's list.
package observe

import picker.support.PickerDispatcher

class ListenerDispatcher(private val owner: PickerDispatcher) {
    fun dispatch() {
        for (listener in ArrayList(owner.primary as ArrayList<ChangeListener>)) listener.onChanged()
    }
}
