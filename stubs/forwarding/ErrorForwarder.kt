// Stand-in for the consent SDK's minified form-load failure listener: hands the error to the
// dismissal listener.
package forwarding

import app.tasks3.FailureListener
import app.tasks3.FormError
import callbacks.CallbackAdapter

class ErrorForwarder(private val kind: Int, private val listener: CallbackAdapter) : FailureListener {
    override fun onFailure(error: FormError) = listener.onResult(error)
}
