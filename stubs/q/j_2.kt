// Stand-in for the minified androidx.appcompat MenuBuilder.Callback: an item of the menu was
// selected (true when handled), and the menu mode changed.
package q

import android.view.MenuItem

interface j_2 {
    fun d(menu: l, item: MenuItem): Boolean
    fun e(menu: l)
}
