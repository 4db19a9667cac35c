package app.noop

import app.request.CategoryListener

/**
 * The listener of one preview image load: the callback set with [onSuccess] hears how the load
 * ended, true when the image was loaded and false when it failed.
 */
class ListenerHolder {
    var onResult: ((CategoryListener, Boolean) -> Unit)? = null
        private set

    fun onSuccess(callback: (CategoryListener, Boolean) -> Unit) {
        onResult = callback
    }
}
