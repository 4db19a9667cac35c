// Stand-in for a Play ads SDK internal under its minified name (de_2): looks up the info of the
// mediation adapter that served a load. No mediation adapter runs here (ads load nothing), so no
// load has any.
package com.google.android.gms.internal.ads

import adapters.AdapterInfo
import app.tasks3.SwitchRunnable

class de_2 {
    private val served = HashMap<Any, AdapterInfo>()

    /** The info of the adapter that served the load [source] belongs to, if any served it. */
    fun a(source: SwitchRunnable): AdapterInfo? = served[source.target]

    companion object {
        @JvmField
        val a = de_2()
    }
}
