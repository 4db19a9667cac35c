package app.dispatch3

import android.view.View
import app.keyboard.KeyboardHeightProvider

/**
 * A posted step; [kind] picks what it does with [target] and [view]:
 * 10: starts the keyboard height provider [target] over [view] (the decor view), once that view
 * is attached and has a window token.
 */
class SwitchRunnable(val kind: Int, val target: Any?, val view: View) : Runnable {
    override fun run() {
        when (kind) {
            10 -> (target as KeyboardHeightProvider).start(view)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
