// Stand-in for the minified NavController of androidx.navigation as its callers use it, handing on
// to the real controller: the back stack [b] (f(): its top entry), b(id, args) to navigate, c() to
// pop the top entry.
package C1

import android.os.Bundle
import androidx.navigation.NavController

class G_2(@JvmField val controller: NavController) {
    @JvmField val b = BackStack()

    /** The controller's back stack. */
    inner class BackStack {
        /** The top entry, or null when the stack is empty. */
        fun f(): Entry? = controller.currentBackStackEntry?.let { Entry(Destination(it.destination.id)) }
    }

    /** A back stack entry: its destination [e]. */
    class Entry(@JvmField val e: Destination)

    /** A destination: its id [a]. */
    class Destination(@JvmField val a: Int)

    fun b(destinationId: Int, args: Bundle?) {
        controller.navigate(destinationId, args)
    }

    fun c(): Boolean = controller.popBackStack()
}
