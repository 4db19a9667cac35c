// Stand-in for Firebase Analytics (not served): a plain local stand-in that sends nothing anywhere;
// each logged event goes to the debug log with its parameters.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    fun logEvent(name: String, params: Bundle?) {
        Log.d(TAG, if (params == null) name else "$name ${params.keySet().associateWith { params.get(it) }}")
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
