// Stand-in for Play's install referrer library (com.android.installreferrer:installreferrer), which
// is not served here: the referrer details the service answers with, read from its bundle.
package com.android.installreferrer.api

import android.os.Bundle

class ReferrerDetails(private val details: Bundle) {
    val installReferrer: String?
        get() = details.getString("install_referrer")
}
