// Stand-in for Play billing's bundled immutable list (com.google.android.gms.internal.play_billing,
// not served here) under its minified name: [t] copies a collection into a list that cannot change.
package com.google.android.gms.internal.play_billing

import java.util.Collections

object B_2 {
    @JvmStatic
    fun <E> t(elements: Collection<E>): List<E> = Collections.unmodifiableList(ArrayList(elements))
}
