// Stand-in for a Play ads SDK flag under its minified name (le_2): a value read by key, falling
// back to its default; k is the base URL of ad requests, empty here since no ads load.
package com.google.android.gms.internal.ads

import java.util.concurrent.ConcurrentHashMap

class le_2(private val key: String, private val defaultValue: Any?) {
    fun r(): Any? = values[key] ?: defaultValue

    companion object {
        private val values = ConcurrentHashMap<String, Any>()

        @JvmField
        val k = le_2("gads:ad_request_base_url", "")
    }
}
