package app.helpers

import android.content.Context
import android.os.Bundle
import android.util.Log

/**
 * Sends app events. There is no analytics server on this build: each event is kept in [sent] (the
 * last 100) and written to the debug log.
 */
class AnalyticsSender(private val context: Context, private val accessToken: String?) {
    fun send(eventName: String, parameters: Bundle?) {
        synchronized(sent) {
            sent.add(eventName to Bundle(parameters ?: Bundle()))
            while (sent.size > 100) sent.removeAt(0)
        }
        if (Log.isLoggable("AppEvents", Log.DEBUG)) Log.d("AppEvents", "$eventName ${context.packageName}")
    }

    companion object {
        @JvmField val sent = ArrayList<Pair<String, Bundle>>()
    }
}
