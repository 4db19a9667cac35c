package app.menu

import com.galdafen.droid.gifmaker.editPage.EditActivity
import editoption.AlignMode

/**
 * A step of the editor's option menu, picked by [kind]. Kind 10: the editor screen ([host]) opens
 * the page of the option picked in the menu ([option]).
 */
class OptionTask(private val kind: Int, private val option: Any, private val host: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            10 -> (host as EditActivity).openOption(option as AlignMode)
            else -> throw IllegalArgumentException("Unknown option task $kind")
        }
    }
}
