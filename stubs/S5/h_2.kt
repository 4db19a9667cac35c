// Stand-in for a minified editor sheet that hosts option pages: its views [v], the row above the
// pages ([Views.d]) and the pager of the pages ([Views.i]), which together give the sheet's height.
package S5

import android.view.View
import androidx.fragment.app.Fragment

open class h_2 : Fragment() {
    class Views(@JvmField val d: View, @JvmField val i: View)

    lateinit var v: Views
}
