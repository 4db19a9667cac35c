/*
 * A ColorStateBuilder function that does nothing. Its shared NO_OP instance is ColorState.copy's
 * default action, so a plain copy stays unchanged.
 */
package com.galdafen.droid.common.utils.color

class NoOpColorStateAction : (ColorStateBuilder) -> Unit {

    companion object {

        @JvmField
        val NO_OP: (ColorStateBuilder) -> Unit = NoOpColorStateAction()
    }

    override fun invoke(p1: ColorStateBuilder) {
        /*
        No-op
         */
    }
}
