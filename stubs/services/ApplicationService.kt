// Stand-in for a minified location service over the platform's LocationManager.
package services

import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager

class ApplicationService(private val application: Application) {
    /** The newest last known location of any provider, or null without one or without permission. */
    fun lastKnownLocation(): Location? {
        val manager = application.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return null
        return manager.getProviders(true).mapNotNull {
            try {
                manager.getLastKnownLocation(it)
            } catch (e: SecurityException) {
                null
            }
        }.maxByOrNull { it.time }
    }
}
