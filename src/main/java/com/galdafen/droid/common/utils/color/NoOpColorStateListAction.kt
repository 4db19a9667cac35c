package com.galdafen.droid.common.utils.color

/**
 * Shared default action for ColorStateListCompat.copy, so callers can copy without changes.
 */
class NoOpColorStateListAction : (ColorStateListBuilder) -> Unit {

    companion object {

        @JvmField
        val NO_OP: (ColorStateListBuilder) -> Unit = NoOpColorStateListAction()
    }

    // Leaves the builder's colour states as they were copied.
    override fun invoke(p1: ColorStateListBuilder) = Unit
}
