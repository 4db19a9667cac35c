// Stand-in for Media3's state assertion under another name: the same check as
// androidx.media3.common.util.Assertions.checkState.
package preconditions

import androidx.media3.common.util.Assertions

object StateChecks {
    @JvmStatic
    fun checkState(expression: Boolean) = Assertions.checkState(expression)
}
