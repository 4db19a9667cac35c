package app.snackbar

import java.lang.ref.WeakReference

/**
 * One snackbar in the snackbar queue: how long it stays ([duration] in ms, or a negative constant
 * for the length kinds) and the snackbar's [callback], held weakly so a gone snackbar is not kept.
 */
class Request(@JvmField var duration: Int, callback: Any) {
    @JvmField
    val callback: WeakReference<Any> = WeakReference(callback)

    @JvmField
    var paused: Boolean = false

    /** True when this request is for the snackbar with [candidate] as its callback. */
    fun isFor(candidate: Any?): Boolean = candidate != null && callback.get() === candidate
}
