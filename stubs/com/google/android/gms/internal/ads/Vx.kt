// Stand-in for the minified class Vx of the ads library as callers reach it here: an outlined
// API 30 call, inserting a row through ContentResolver.insert with an extras bundle (none here).
package com.google.android.gms.internal.ads

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri

object Vx {
    @JvmStatic
    fun g(resolver: ContentResolver, uri: Uri, values: ContentValues): Uri? =
        resolver.insert(uri, values, null)
}
