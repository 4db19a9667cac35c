package app.ui.base

import util.randomUuid
import lambdas.ArityFunction

// Kind 0 supplies no initial activity transition, kind 1 supplies a fresh session id.
class SavedStateFunction(arity: Int, val kind: Int) :
    ArityFunction(arity), Function1<TransitionActivity, Any?> {
    /**
     * The argument is ignored; the result depends only on kind, so one instance serves every
     * activity.
     */
    override fun invoke(savedStates: TransitionActivity): Any? = when (kind) {
        0 -> null
        else -> randomUuid()
    }

    /**
     * Shared instances with arity 1, matching the single activity argument.
     */
    companion object {
        @JvmField
        val noTransition: SavedStateFunction = SavedStateFunction(1, 0)

        @JvmField
        val newSessionId: SavedStateFunction = SavedStateFunction(1, 1)
    }
}
