// Stand-in for Tenor's com.tenor.android.core.weakref.WeakRefObject (Tenor's SDK is not served here):
// holds an object weakly so a listener does not keep it alive.
package com.tenor.android.core.weakref

import java.lang.ref.WeakReference

open class WeakRefObject<T>(val weakRef: WeakReference<T>) {
    constructor(ref: T) : this(WeakReference(ref))

    /** True while the held object has not been collected. */
    fun hasRef(): Boolean = weakRef.get() != null
}
