package app.crash

import java.util.Collections
import java.util.WeakHashMap

/**
 * Guards callbacks that must never crash the app: a guarded class whose code has thrown once is
 * disabled from then on (its callers check it first and skip the work), and the throwable is
 * reported to the log instead of propagating.
 */
object CrashGuard {
    private const val TAG = "CrashGuard"

    private val disabled: MutableSet<Any> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap<Any, Boolean>()))

    /** True once [owner] has thrown inside a guarded block. */
    @JvmStatic
    fun isDisabled(owner: Any): Boolean = disabled.contains(owner)

    /** Disables [owner] and reports [error]; a null error changes nothing. */
    @JvmStatic
    fun report(owner: Any, error: Throwable?) {
        if (error == null) return
        disabled.add(owner)
        CrashReporter.logError("Disabled ${ownerName(owner)} after a crash", TAG, error)
    }

    @JvmStatic
    fun shouldSkip(owner: Any): Boolean = isDisabled(owner)

    @JvmStatic
    fun isBlocked(owner: Any): Boolean = isDisabled(owner)

    @JvmStatic
    fun isObjectCrashing(owner: Any): Boolean = isDisabled(owner)

    @JvmStatic
    fun handleThrowable(owner: Any, error: Throwable?) = report(owner, error)

    @JvmStatic
    fun handle(owner: Any, error: Throwable?) = report(owner, error)

    private fun ownerName(owner: Any): String = if (owner is Class<*>) owner.name else owner.javaClass.name
}
