// Stand-in for Qonversion's Facebook attribution reader (Qonversion is not served here): a() reads
// the attribution id from the Facebook app's content provider and hands it to the callback held
// by the weak reference (if it is still alive); the id is null when the app is not installed.
package com.qonversion.android.sdk.internal

import android.content.ContentResolver
import android.net.Uri
import java.lang.ref.WeakReference

class FacebookAttribution {
    fun interface Callback {
        fun onAttributionId(id: String?)
    }

    companion object {
        private val PROVIDER: Uri = Uri.parse("content://com.facebook.katana.provider.AttributionIdProvider")

        @JvmStatic
        fun a(attribution: FacebookAttribution, resolver: ContentResolver, reference: WeakReference<*>) {
            val id = try {
                resolver.query(PROVIDER, arrayOf("aid"), null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow("aid")) else null
                }
            } catch (e: SecurityException) {
                null
            }
            (reference.get() as? Callback)?.onAttributionId(id)
        }
    }
}
