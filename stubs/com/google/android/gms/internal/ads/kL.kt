// Stand-in for the ads library's minified page-scroll listener: a pager page change tells it,
// through b(false), that the page in view is no longer the one it was tracking.
package com.google.android.gms.internal.ads

interface kL {
    fun b(z: Boolean)
}
