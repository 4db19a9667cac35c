// Stand-in for a minified colour options fragment of the editor: the colours it offers ([R]) and
// the option last applied ([g0]).
package T5

import androidx.fragment.app.Fragment

open class o_2 : Fragment() {
    @JvmField var colors: IntArray? = null
    @JvmField var applied: o6.a_2? = null

    /** The colours offered, or null before they are loaded. */
    fun R(): IntArray? = colors

    /** Applies [option]. */
    open fun g0(option: o6.a_2) {
        applied = option
    }
}
