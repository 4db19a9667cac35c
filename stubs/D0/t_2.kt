// Stand-in for a minified Play Core failure listener: hands the error to the request's action
// (kind 13).
package D0

import app.gifmaker.adconfig.RequestAction

class t_2(private val kind: Int, private val action: RequestAction) : (Any?) -> Unit {
    override fun invoke(error: Any?) {
        when (kind) {
            13 -> action.onUpdateError(error as Exception)
            else -> throw IllegalArgumentException("unknown listener kind $kind")
        }
    }
}
