package com.galdafen.droid.common.utils.animation.activity

/**
 * Mutable pair of open and close transitions; build makes a new ActivityTransition of them.
 */
class ActivityTransitionBuilder(
    var openTransition: ActivityTransition.Transition?,
    var closeTransition: ActivityTransition.Transition?,
) {
    fun build(): ActivityTransition = ActivityTransition(
        openTransition = openTransition,
        closeTransition = closeTransition,
    )
}
