/*
 * Supplies a selection action that leaves the Callback it receives unchanged.
 */
package picker.config

import callbacks.Callback

object EmptySelectionAction: (Callback) -> Unit {
    override fun invoke(callback: Callback) {
    }
}
