// Stand-in for the minified ad event sink ee of the ads SDK (not served here): keeps the events it
// is given, in order; nothing is sent anywhere.
package com.google.android.gms.internal.ads

class ee_2 {
    private val events = ArrayList<I3_2>()

    @Synchronized
    fun b(event: I3_2) {
        events.add(event)
    }
}
