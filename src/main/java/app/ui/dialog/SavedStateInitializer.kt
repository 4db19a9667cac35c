package app.ui.dialog

import util.randomUuid
import java.util.UUID

/**
 * Supplies a new random UUID as the initial session id.
 */
object SavedStateInitializer : (InsetsDialogFragment) -> UUID {

    override fun invoke(savedStates: InsetsDialogFragment): UUID {
        return randomUuid()
    }
}
