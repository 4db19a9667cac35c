// Stand-in for the minified Play services ads loader Nf as its one caller uses it: loads an ad for
// a callback. Ads load nothing here, and say so through the callback's failure call.
package com.google.android.gms.internal.ads

import app.ads2.AdCallback

class Nf_2 {
    fun a(callback: AdCallback) {
        callback.onFail()
    }
}
