// Stand-in for AppsFlyer's core as its deep link step uses it (AppsFlyer is not served here): b()
// keeps the intent that opened the app, for attribution of the next launch event.
package com.appsflyer.internal

import android.content.Context
import android.content.Intent

class AFa1uSDK {
    @JvmField var lastIntent: Intent? = null

    companion object {
        @JvmStatic
        fun b(core: AFa1uSDK, context: Context, intent: Intent) {
            core.lastIntent = intent
        }
    }
}
