// Stand-in for the ads library's copy of Media3's Assertions: L is checkState.
package com.google.android.gms.internal.ads

object uu {
    /** Throws IllegalStateException when [expression] is false. */
    @JvmStatic
    fun L(expression: Boolean) {
        check(expression)
    }
}
