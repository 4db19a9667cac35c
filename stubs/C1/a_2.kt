// Stand-in for the minified ActionOnlyNavDirections of androidx.navigation: a navigation to the
// action or destination [a] with the arguments [b] (none: an empty Bundle), as the served
// NavDirections that NavController.navigate takes.
package C1

import android.os.Bundle
import androidx.navigation.NavDirections

class a_2(@JvmField val a: Int) : NavDirections {
    @JvmField val b = Bundle()

    override val actionId: Int
        get() = a

    override val arguments: Bundle
        get() = b
}
