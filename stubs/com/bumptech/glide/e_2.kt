// Stand-in for a minified helper class e_2 (lifecycle-runtime-ktx's launch on a LifecycleOwner's
// scope): k starts [block] in the coroutine scope of [owner]'s lifecycle, cancelled when it is
// destroyed.
package com.bumptech.glide

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object e_2 {
    @JvmStatic
    fun k(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job =
        owner.lifecycleScope.launch(block = block)
}
