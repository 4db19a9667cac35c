// Stand-in for com.android.billingclient.api.ProxyBillingActivityV2 of Play billing (not served
// here): the activity that shows a store dialog and hands its response code to the waiting
// receiver v (its minified field name).
package com.android.billingclient.api

import android.app.Activity
import android.os.ResultReceiver

class ProxyBillingActivityV2 : Activity() {
    @JvmField
    var v: ResultReceiver? = null
}
