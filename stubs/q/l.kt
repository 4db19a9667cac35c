// Stand-in for the minified androidx.appcompat MenuBuilder as its callbacks receive it: the
// platform menu it holds.
package q

import android.view.Menu

class l(@JvmField val menu: Menu)
