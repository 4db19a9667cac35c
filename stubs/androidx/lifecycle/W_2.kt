// Stand-in for the minified LifecycleOwner helpers W_2 (lifecycle-runtime-ktx's LifecycleOwnerKt):
// hands on to the real lifecycleScope.
package androidx.lifecycle

object W_2 {
    /** The coroutine scope of [owner]'s lifecycle, cancelled when it is destroyed. */
    @JvmStatic
    fun e(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope
}
