// Stand-in for a minified Play Core success listener: hands the update info to the request's
// action (kind 2).
package E0

import app.gifmaker.adconfig.RequestAction

class b_2(private val kind: Int, @JvmField val activity: Any, private val action: RequestAction) : (Any?) -> Unit {
    override fun invoke(info: Any?) {
        when (kind) {
            2 -> action.onUpdateInfo(info)
            else -> throw IllegalArgumentException("unknown listener kind $kind")
        }
    }
}
