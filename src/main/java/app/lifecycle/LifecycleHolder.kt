package app.lifecycle

import androidx.lifecycle.LifecycleOwner

/**
 * Carries the lifecycle owner a posted action belongs to, so the action can be skipped once that
 * owner is destroyed.
 */
class LifecycleHolder(val owner: LifecycleOwner)
