// Stand-in for Play billing's internal helper (com.google.android.gms.internal.play_billing, not
// served here) under its minified name: [d] reads the billing response that a store activity put
// in its result intent, [g] logs a billing warning.
package com.google.android.gms.internal.play_billing

import android.content.Intent
import android.util.Log

object n0_2 {
    /** A billing response: [a] the response code (0 OK, 6 ERROR, ...), [b] its debug message. */
    class Response(@JvmField val a: Int, @JvmField val b: String)

    @JvmStatic
    fun d(intent: Intent?, tag: String): Response {
        if (intent == null) {
            g(tag, "Got null intent!")
            return Response(6, "An internal error occurred.")
        }
        val extras = intent.extras ?: return Response(6, "An internal error occurred.")
        val code = when (val value = extras.get("RESPONSE_CODE")) {
            is Int -> value
            null -> 0
            else -> {
                g(tag, "Unexpected type for bundle response code: " + value.javaClass.name)
                6
            }
        }
        return Response(code, extras.getString("DEBUG_MESSAGE") ?: "")
    }

    @JvmStatic
    fun g(tag: String, message: String) {
        Log.w(tag, message)
    }
}
